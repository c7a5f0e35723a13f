/*
 * Registers Spring's HiddenHttpMethodFilter as a bean, so a form POST can carry a hidden parameter
 * that overrides its HTTP method.
 */
package egovframework.openplatform.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.filter.HiddenHttpMethodFilter;

@Configuration
public class MethodConfig {
    @Bean
    public HiddenHttpMethodFilter httpMethodFilter() {
        return new HiddenHttpMethodFilter();
    }
}
