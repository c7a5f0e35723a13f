package egovframework.openplatform.dto.openplatform;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One idea of the main page list, the MyBatis result of
 * OpenPageRequestRepository.getMainOpenPageRequestList. category1 to category3 hold the stored
 * comma-separated category codes; memberType holds the member type code (ETC01), which the
 * service maps to role. A null nickname marks a withdrawn member.
 */
@Getter
@Setter
@NoArgsConstructor
public class MainOpenPageRequestDto {
    private int ideaSeq;
    private String ideaType;
    private String title;
    /**
     * Each of the three may hold several codes, e.g. "1,3"; they are kept unsplit here.
     */
    private String category1;
    private String category2;
    private String category3;
    private String nickname;
    private String memberType;
    /**
     * The query never fills this field; it stays null until the service derives it from
     * memberType.
     */
    private String role;
    private String registerDate;
    private int countComment;
    private int countLike;
    private int countStorage;
}
