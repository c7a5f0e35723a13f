package egovframework.openplatform.auth;

import org.springframework.context.annotation.Configuration;
import org.springframework.security.access.expression.method.DefaultMethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.method.configuration.GlobalMethodSecurityConfiguration;

/**
 * Service단 리소스에 Token검증하기 위해 모든 메소트 리소스에 대해 접근할 수 있도록 설정
 * 클라이언트가 필요할 경우 자신이 가지고 있는 jwtToken을 검증하는 클래스를 추가해도 됨.
 */
@Configuration
@EnableGlobalMethodSecurity(
        prePostEnabled = true,
        securedEnabled = true
)
public class ClientMethodSecurity extends GlobalMethodSecurityConfiguration{

    @Override
    protected MethodSecurityExpressionHandler createExpressionHandler(){
        DefaultMethodSecurityExpressionHandler handler = new DefaultMethodSecurityExpressionHandler();
        // A new evaluator is created here and is not a Spring bean, so it cannot receive injected
        // dependencies.
        handler.setPermissionEvaluator(new ClientPermissionExpression());
        return handler;
    }
}
