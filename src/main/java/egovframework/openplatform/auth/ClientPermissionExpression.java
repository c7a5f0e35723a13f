/*
 * Supplies the PermissionEvaluator that method security consults for hasPermission checks in
 * PreAuthorize expressions. Both overloads only log their arguments at debug level and then return
 * false.
 */
package egovframework.openplatform.auth;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.PermissionEvaluator;
import org.springframework.security.core.Authentication;

/**
 * 클라이언트별 권한을 가진다. 권한은 PreAuthorize Annotation을 통해 적용한다
 * 클라이언트 정보를 이용해 권한을 가져오는 방법을 정의한다.
 */
public class ClientPermissionExpression implements PermissionEvaluator {
    private static final Logger log = LoggerFactory.getLogger(ClientPermissionExpression.class);

    @Override
    public boolean hasPermission(Authentication authentication, Object targetDomainObject, Object permission) {
        log.debug("authentication: {}, targetDomainObject:{}, permission: {}", authentication, targetDomainObject, permission);
        // Because false comes back for any input, a hasPermission expression evaluates to false
        // for every user and target.
        return false;
    }

    @Override
    public boolean hasPermission(Authentication authentication, Serializable targetId, String targetType, Object permission) {
        log.debug("authentication: {}, targetId:{}, targetType: {}, permission: {}", authentication, targetId, targetType, permission);
        return false;
    }
}
