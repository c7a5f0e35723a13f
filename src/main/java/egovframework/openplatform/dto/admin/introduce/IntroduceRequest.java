/*
 * Request payloads for admin introduce data, held as nested classes with Lombok-generated getters
 * and setters: a year with its month/content entries, a single-entry edit keyed by an integer id,
 * a contact record and a named task.
 */
package egovframework.openplatform.dto.admin.introduce;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public final class IntroduceRequest {

    /**
     * The constructor throws, so the outer class serves only as a namespace for the nested
     * payloads.
     */
    private IntroduceRequest(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter @Setter
    public static class Introduce {
        private Long year;
        private List<IntroduceContent> contentList;
    }

    @Getter @Setter
    public static class IntroduceContent {
        private Long month;
        private String content;
    }

    @Getter @Setter
    public static class IntroduceUpdate {
        private Integer id;
        private Long month;
        private String content;
    }

    @Getter @Setter
    public static class ContactInfo {
        private String position;
        private String name;
        private String department;
        private String tel;
    }

    @Getter @Setter
    public static class DetailTask {
        private String taskName;
        private String taskContent;
    }
}
