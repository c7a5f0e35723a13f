/*
 * Carries only @EnableWebMvc, which imports Spring MVC's default configuration.
 */
package egovframework.openplatform.config;

import org.springframework.web.servlet.config.annotation.EnableWebMvc;

@EnableWebMvc
public class SwaggerConfig {
}
