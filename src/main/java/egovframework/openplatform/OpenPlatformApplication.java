/*
 * Starts the Spring Boot application and registers the interfaces in the repository package as
 * MyBatis mappers, provided they carry the eGovFramework Mapper annotation.
 */
package egovframework.openplatform;

import egovframework.rte.psl.dataaccess.mapper.Mapper;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The MapperScan below picks up only interfaces annotated with Mapper, so a repository interface
 * without it gets no mapper bean.
 */
@SpringBootApplication
@MapperScan(basePackages = "egovframework.openplatform.repository", annotationClass = Mapper.class)
public class OpenPlatformApplication {
    public static void main(String[] args) {
        SpringApplication.run(OpenPlatformApplication.class, args);
    }
}
