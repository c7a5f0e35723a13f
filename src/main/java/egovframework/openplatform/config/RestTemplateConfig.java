/*
 * Exposes one default-constructed RestTemplate bean that other Spring components can inject for
 * outgoing HTTP calls.
 */
package egovframework.openplatform.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
class RestTemplateConfig {

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
