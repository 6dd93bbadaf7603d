// Stand-in for the platform's authorization check: wraps each bean that implements an
// @AuthzTargetInterface interface so that a call is admitted only as its @RequiresRole says. A
// method the interface declares itself takes its own annotation; any other method of it takes the
// interface-level one.
package com.torneno.security.authz;

import com.torneno.security.auth.SecurityContext;
import com.torneno.security.auth.SecurityContextProvider;
import com.torneno.security.authz.annotation.AuthzTargetInterface;
import com.torneno.security.authz.annotation.RequiresRole;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.util.ClassUtils;

public class RoleCheckBeanPostProcessor implements BeanPostProcessor {
  private final SecurityContextProvider securityContextProvider;

  public RoleCheckBeanPostProcessor(SecurityContextProvider securityContextProvider) {
    this.securityContextProvider = securityContextProvider;
  }

  @Override
  public Object postProcessAfterInitialization(Object bean, String beanName) {
    Class<?>[] interfaces = ClassUtils.getAllInterfaces(bean);
    return Arrays.stream(interfaces)
        .filter(type -> type.isAnnotationPresent(AuthzTargetInterface.class))
        .findFirst()
        .map(target -> Proxy.newProxyInstance(bean.getClass().getClassLoader(), interfaces, (proxy, method, args) -> {
          if (method.getDeclaringClass().isInterface() && method.getDeclaringClass().isAssignableFrom(target)) {
            check(target, method);
          }
          try {
            return method.invoke(bean, args);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }))
        .orElse(bean);
  }

  private void check(Class<?> target, Method method) {
    RequiresRole rule = method.getDeclaringClass() == target ? method.getAnnotation(RequiresRole.class) : null;
    if (rule == null) {
      rule = target.getAnnotation(RequiresRole.class);
    }
    SecurityContext user = securityContextProvider.get();
    boolean admitted = (rule.allowForSysAdmins() && user.isSysAdmin())
        || Arrays.stream(rule.value()).anyMatch(user.getRoles()::contains);
    if (!admitted) {
      throw new SecurityException("User " + user.getUserUuid() + " may not call " + target.getSimpleName() + "." + method.getName());
    }
  }
}
