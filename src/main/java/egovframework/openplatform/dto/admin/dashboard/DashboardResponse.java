/*
 * Groups the dashboard response shapes as nested classes inside a holder that cannot be
 * instantiated. Each has Lombok getters, setters, an all-args constructor and a builder, and only
 * Kakao also gets a no-args constructor. File pairs a total with per-month FileList rows.
 */
package egovframework.openplatform.dto.admin.dashboard;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class DashboardResponse {

  private DashboardResponse() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class Category {
    private String categoryName;
    private int count;
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class File {
    private int totalCount;
    private List<FileList> fileList;
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class FileList {
    /**
     * Kept as an int here, while Kakao keeps month as a String.
     */
    private int month;
    private int count;
  }

  @Builder
  @Getter
  @Setter
  @NoArgsConstructor
  @AllArgsConstructor
  public static class Kakao{
    private String month;
    private int count;
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class LikedBoard {
    private int id;
    private String title;
    private int count;
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class LastFile {
    /**
     * The date is passed through as a string and is not parsed or formatted here.
     */
    private String registerDate;
    private String attachName;
    private String registerName;
  }
}
