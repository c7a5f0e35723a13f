/*
 * Stand-in for the eGovFrame data-access annotation of the same name, which no registry here
 * serves. Written from this project's callers alone: it marks a MyBatis mapper interface, with an
 * optional bean name ({@code @Mapper}, {@code @Mapper("name")}, {@code @Mapper(value = "name")}).
 * The main class finds the marked interfaces through {@code @MapperScan(annotationClass = ...)}.
 */
package egovframework.rte.psl.dataaccess.mapper;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mapper {
    String value() default "";
}
