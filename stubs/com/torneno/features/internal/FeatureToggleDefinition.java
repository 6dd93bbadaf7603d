// Stand-in for the platform's FeatureToggleDefinition: a toggle's key and default, collected by
// the platform.
package com.torneno.features.internal;

public record FeatureToggleDefinition(String key, boolean defaultValue) {
}
