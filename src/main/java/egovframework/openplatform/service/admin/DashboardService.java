/*
 * Serves the admin dashboard: each public method asks DashboardRepository for one statistic or
 * export and reshapes the rows for the caller. Simple counts pass straight through or are wrapped
 * in response builders. The two yearly exports and the type statistic turn stored category codes
 * into names by matching them against CategoryRepository lists for level 1, 2 or 3. Download
 * purpose codes DIRECT, EDUCATION, STUDY, SERVICE and ETC are mapped to Korean labels in two
 * methods, and export rows with a null nickname are relabelled as withdrawn members. The two
 * injected repositories are the only state the methods share.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.dto.admin.dashboard.DashboardResponse;
import egovframework.openplatform.dto.open_request.IdeaResponse;
import egovframework.openplatform.exception.open_request.NotFoundTypeExcpetion;
import egovframework.openplatform.repository.admin.CategoryRepository;
import egovframework.openplatform.repository.admin.DashboardRepository;
import egovframework.openplatform.service.assistdevice.OpenPlatformAssistDeviceService;
import egovframework.openplatform.vo.admin.CategoryVO;
import egovframework.openplatform.vo.admin.DashboardVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DashboardService {

    private final static Logger log = LoggerFactory.getLogger(DashboardService.class);
    /**
     * Source of every dashboard count and export row; set once in the constructor.
     */
    private final DashboardRepository dashboardRepository;
    /**
     * Supplies the number-to-name category lists used to turn stored category codes into readable
     * names.
     */
    private final CategoryRepository categoryRepository;
    public DashboardVO.RegisterMember getAllRegisterMember() {
        log.debug("총 회원 가입자 수 기능 확인");
        return dashboardRepository.getRegisterMemberCount();
    }

    /**
     * Maps the purpose code to its Korean label and passes the year, the raw code and the label to
     * the repository. A null type leaves the label empty and is passed on as null. Any other
     * unknown code throws IllegalArgumentException before the query runs.
     */
    public DashboardResponse.File getDeviceDownloadCount(String type, int year) {
        log.debug("보조기기 파일 다운로드 수 기능 확인");
        String existtype = "";
        if(type != null) {
            if(type.equals("DIRECT")) {
                existtype = "직접사용";
            }
            else if(type.equals("EDUCATION")) {
                existtype = "교육";
            }
            else if(type.equals("STUDY")) {
                existtype = "연구개발";
            }
            else if(type.equals("SERVICE")) {
                existtype = "서비스";
            }
            else if(type.equals("ETC")) {
                existtype = "기타";
            }
            else {
                throw new IllegalArgumentException("파일 다운로드 에러 (둥록되지 않은 type) tpye : "+ type);
            }
        }
        // For example, type "STUDY" reaches the repository together with the label "연구개발".
        List<DashboardVO.MonthCountDevice> devicesFileList = dashboardRepository.getDeviceDownloadCount(year, type, existtype);
        List<DashboardResponse.FileList> responseList = new ArrayList<>();
        int totalCount = 0;
        for(DashboardVO.MonthCountDevice count : devicesFileList) {
            responseList.add(DashboardResponse.FileList.builder()
                    .month(count.getMonth())
                    .count(count.getCount())
                .build());
            // Overwritten on every row, so the returned total is the last row's totalCount, or 0
            // when no rows come back.
            totalCount = count.getTotalCount();
        }
        log.debug("보조기기 파일 다운로드 입력값={} {}", type, year);
        return DashboardResponse.File.builder()
            .totalCount(totalCount)
            .fileList(responseList).build();
    }

    /**
     * Monthly idea post counts for the year, returned as the repository gives them.
     */
    public List<DashboardVO.MonthCount> getOpenPageCount(int year) {
        log.debug("아이디어 글 건수 기능 확인");
        log.debug("아이디어 글 건수 입력값={}", year);
        return dashboardRepository.getOpenPageRequestCount(year);
    }
    /**
     * Loads the year's idea export rows, with the year passed as text, and edits each row in
     * place. A row with a nickname has its role translated by getMemberType. Each of the three
     * comma-separated code fields is then replaced by comma-joined category names. A null year
     * throws NullPointerException at toString.
     */
    public List<DashboardVO.IdeaExport> getOpenPageRequestYear(Integer year) {
        log.debug("아이디어 글 월별 데이터 조회 기능 확인");
        List<DashboardVO.IdeaExport> ideaExportList = dashboardRepository.getOpenPageRequestExport(year.toString());
        for(DashboardVO.IdeaExport export : ideaExportList) {
            // Only rows without a nickname get the placeholder; their role is left as stored.
            if(export.getNickname() == null) {
                export.setNickname("탈퇴 회원");
            }
            else {
                export.setRole(OpenPlatformAssistDeviceService.getMemberType(export.getRole()));
            }
            // Splits each field on commas; a null category field would throw NullPointerException
            // here.
            IdeaResponse.Category category = IdeaResponse.Category.builder()
                .category1(Arrays.asList(export.getCategory1().split(",")))
                .category2(Arrays.asList(export.getCategory2().split(",")))
                .category3(Arrays.asList(export.getCategory3().split(",")))
                .build();
            // The level i selects both the field that is read and the category list (level 1, 2 or
            // 3) that its codes are matched against.
            for (int i = 1; i <= 3; i++) {
                List<String> categoryCompareList = new ArrayList<>();
                List<String> categoryStringList = new ArrayList<>();
                if(i == 1) {
                    categoryCompareList = category.getCategory1();
                }
                else if(i == 2) {
                    categoryCompareList = category.getCategory2();
                }
                else if(i == 3) {
                    categoryCompareList = category.getCategory3();
                }
                BigDecimal type = new BigDecimal(i);
                for(String ideaCategory : categoryCompareList) {
                    // A code like "007" loses its "00" prefix and becomes "7", so it can equal
                    // getNumber().toString().
                    if(ideaCategory.length() >= 2 && ideaCategory.substring(0, 2).equals("00")) {
                        ideaCategory = ideaCategory.substring(2);
                    }
                    // Fetched again for every code in the level; nothing is cached between codes
                    // or rows.
                    List<CategoryVO.Info> categoryList = categoryRepository.getCategoryList(type);
                    for(CategoryVO.Info categoryVO : categoryList) {
                        // The first matching number wins; codes with no match are skipped
                        // silently, so there can be fewer names than codes.
                        if(categoryVO.getNumber().toString().equals(ideaCategory)) {
                            categoryStringList.add(categoryVO.getName());
                            break;
                        }
                    }
                }
                StringBuilder sb = new StringBuilder();
                String delimiter = ",";
                for (String str : categoryStringList) {
                    sb.append(str).append(delimiter);
                }
                // Trims the trailing comma, so names "A" and "B" give "A,B"; when nothing matched,
                // the field becomes empty.
                if(sb.length() > 0) {
                    sb.setLength(sb.length() - delimiter.length());
                }
                // Writes the names back into the field the codes came from, so the returned rows
                // hold names, not codes.
                if(i == 1) {
                    export.setCategory1(sb.toString());
                }
                else if(i == 2) {
                    export.setCategory2(sb.toString());
                }
                else if(i == 3) {
                    export.setCategory3(sb.toString());
                }
            }
        }
        return ideaExportList;
    }
    /**
     * Applies the same in-place nickname, role and category translation as getOpenPageRequestYear
     * to assist-device rows. The two loops are identical, so a change to one belongs in the other.
     */
    public List<DashboardVO.DeviceExport> getAssistDeviceYear(Integer year) {
        log.debug("보조기기 월별 데이터 조회 기능 확인");
        List<DashboardVO.DeviceExport> deviceExportList = dashboardRepository.getAssistDeviceExport(year.toString());
        for(DashboardVO.DeviceExport export : deviceExportList) {
            if(export.getNickname() == null) {
                export.setNickname("탈퇴 회원");
            }
            else {
                export.setRole(OpenPlatformAssistDeviceService.getMemberType(export.getRole()));
            }
            IdeaResponse.Category category = IdeaResponse.Category.builder()
                .category1(Arrays.asList(export.getCategory1().split(",")))
                .category2(Arrays.asList(export.getCategory2().split(",")))
                .category3(Arrays.asList(export.getCategory3().split(",")))
                .build();
            for (int i = 1; i <= 3; i++) {
                List<String> categoryCompareList = new ArrayList<>();
                List<String> categoryStringList = new ArrayList<>();
                if(i == 1) {
                    categoryCompareList = category.getCategory1();
                }
                else if(i == 2) {
                    categoryCompareList = category.getCategory2();
                }
                else if(i == 3) {
                    categoryCompareList = category.getCategory3();
                }
                BigDecimal type = new BigDecimal(i);
                for(String ideaCategory : categoryCompareList) {
                    // Same "00" prefix rule as the idea export, so "0012" is looked up as "12".
                    if(ideaCategory.length() >= 2 && ideaCategory.substring(0, 2).equals("00")) {
                        ideaCategory = ideaCategory.substring(2);
                    }
                    // Fetched again for every code in the level, as in the idea export.
                    List<CategoryVO.Info> categoryList = categoryRepository.getCategoryList(type);
                    for(CategoryVO.Info categoryVO : categoryList) {
                        if(categoryVO.getNumber().toString().equals(ideaCategory)) {
                            categoryStringList.add(categoryVO.getName());
                            break;
                        }
                    }
                }
                StringBuilder sb = new StringBuilder();
                String delimiter = ",";
                for (String str : categoryStringList) {
                    sb.append(str).append(delimiter);
                }
                if(sb.length() > 0) {
                    sb.setLength(sb.length() - delimiter.length());
                }
                if(i == 1) {
                    export.setCategory1(sb.toString());
                }
                else if(i == 2) {
                    export.setCategory2(sb.toString());
                }
                else if(i == 3) {
                    export.setCategory3(sb.toString());
                }
            }
        }
        return deviceExportList;
    }
    /**
     * Validates type with the same purpose-to-label mapping as getDeviceDownloadCount, then loads
     * the year's download rows. Each row's purpose code is rewritten to its label. Unlike the
     * other exports, the role is left as stored, and the nickname fill is the only other per-row
     * change.
     */
    public List<DashboardVO.DeviceFileExport> getAssistDeviceFileYear(Integer year, String type) {
        log.debug("보조기기 월별 파일 다운로드 조회 기능 확인");
        String existtype = "";
        if(type != null) {
            if(type.equals("DIRECT")) {
                existtype = "직접사용";
            }
            else if(type.equals("EDUCATION")) {
                existtype = "교육";
            }
            else if(type.equals("STUDY")) {
                existtype = "연구개발";
            }
            else if(type.equals("SERVICE")) {
                existtype = "서비스";
            }
            else if(type.equals("ETC")) {
                existtype = "기타";
            }
            else {
                throw new IllegalArgumentException("파일 다운로드 에러 (둥록되지 않은 type) tpye : "+ type);
            }
        }
        List<DashboardVO.DeviceFileExport> deviceFileExportList = dashboardRepository.getAssistDeviceFileExport(year.toString(), type, existtype);
        for(DashboardVO.DeviceFileExport export : deviceFileExportList) {
            if(export.getNickname() == null) {
                export.setNickname("탈퇴 회원");
            }
            // A purpose outside the five codes is left unchanged; a null purpose throws
            // NullPointerException from equals.
            if(export.getPurpose().equals("DIRECT")) {
                export.setPurpose("직접사용");
            }
            else if(export.getPurpose().equals("EDUCATION")) {
                export.setPurpose("교육");
            }
            else if(export.getPurpose().equals("STUDY")) {
                export.setPurpose("연구개발");
            }
            else if(export.getPurpose().equals("SERVICE")) {
                export.setPurpose("서비스");
            }
            else if(export.getPurpose().equals("ETC")) {
                export.setPurpose("기타");
            }
        }
        return deviceFileExportList;
    }
    /**
     * Monthly assist-device post counts for the year, passed through unchanged.
     */
    public List<DashboardVO.MonthCount> getAssistDeviceCount(int year) {
        log.debug("보조기기 글 건수 기능 확인");
        log.debug("보조기기 글 입력값={}", year);
        return dashboardRepository.getAssistDeviceCount(year);
    }
    /**
     * Idea like trend rows, returned as stored.
     */
    public List<DashboardVO.LastLike> getOpenRequestLikeCount() {
        log.debug("아이디어 좋아요 추이 기능 확인");
        return dashboardRepository.getOpenPageRequestLikeCount();
    }
    /**
     * Copies each repository row (table sequence as id, title, count) into a LikedBoard, keeping
     * the repository's order. The second loop only logs titles.
     */
    public List<DashboardResponse.LikedBoard> getOpenRequestLikeBoard() {
        log.debug("좋아요 TOP5 기능 확인");
        List<DashboardVO.OpenRequestLike> openRequestLikeList  = dashboardRepository.getOpenPageRequestLikeLastFive();
        List<DashboardResponse.LikedBoard> responseList = new ArrayList<>();
        for(DashboardVO.OpenRequestLike liked : openRequestLikeList) {
            DashboardResponse.LikedBoard likedBoard = DashboardResponse.LikedBoard.builder()
                .id(liked.getTableSeq())
                .title(liked.getTitle())
                .count(liked.getCount())
                .build();  
            responseList.add(likedBoard);
        }
        for(DashboardResponse.LikedBoard likedBoard : responseList) {
            log.debug("좋아요 TOP5의 제목값 출력={}", likedBoard.getTitle());
        }
        return responseList;
    }

    /**
     * Sorts the repository rows in place into Q1 to Q4 order before returning the same list. A
     * quarter label outside Q1 to Q4 gets index -1 and sorts before Q1.
     */
    public List<DashboardVO.QuarterMember> getQuarterMember(int year) {
        log.debug("신규 회원 가입 추이 기능 확인");
        List<DashboardVO.QuarterMember> members = dashboardRepository.getRegisterQuarter(year);
        Comparator<DashboardVO.QuarterMember> quarterComparator = new Comparator<DashboardVO.QuarterMember>() {
            @Override
            public int compare(DashboardVO.QuarterMember o1, DashboardVO.QuarterMember o2) {
                List<String> order = Arrays.asList("Q1", "Q2", "Q3", "Q4");
                // For example, "Q3" maps to 2 and "Q1" maps to 0, so Q1 comes first.
                return Integer.compare(order.indexOf(o1.getQuarter()), order.indexOf(o2.getQuarter()));
            }
        };
        Collections.sort(members, quarterComparator);
        log.debug("신규 회원 가입 추이 입력값={}", year);
        return members;
    }

    /**
     * Top-five activity log counts for the given type, passed through unchanged.
     */
    public List<DashboardVO.ActiveMember> getActiveMember(String type) {
        log.debug("활동 현황 기능 확인");
        log.debug("활동 현황 입력값={}",type);
        return dashboardRepository.getMemberLogCountTopFive(type);
    }

    /**
     * Converts the five latest attachments into responses with the register date rendered as text,
     * keeping the repository's order.
     */
    public List<DashboardResponse.LastFile> getLastFile() {
        log.debug("최근 업로드 된 데이터 기능 확인");
        List<DashboardVO.LastFile> result = dashboardRepository.getAttachLastTopFive();
        List<DashboardResponse.LastFile> responseList = new ArrayList<>();
        // Created per call; SimpleDateFormat instances are not thread-safe, so this avoids sharing
        // one across requests to the singleton bean.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for(DashboardVO.LastFile file : result) {
            DashboardResponse.LastFile response = DashboardResponse.LastFile.builder()
                .registerDate(formatter.format(file.getRegisterDate()))
                .attachName(file.getAttachName())
                .registerName(file.getRegisterName())
                .build();
            responseList.add(response);
            log.debug("최신 업로드 된 데이터 등록 이름={}", file.getRegisterName());
        }
        return responseList;
    }

    /**
     * Counts how often each category name at level id occurs, over all idea rows ("open") or all
     * device rows ("device"). Any other type throws NotFoundTypeExcpetion, and a null type throws
     * NullPointerException. id picks both the category list and the field that is read. An id
     * other than 1 to 3 reads no field and returns an empty list.
     */
    public List<DashboardResponse.Category> getOpenRequestCategory(String type, Long id) {
        log.debug("유형별 통계 기능 확인");
        List<DashboardVO.Category> categoryList;
        if(type.equals("open")) {
            categoryList = dashboardRepository.getTypeListByOpenPageReuqest();
        }
        else if(type.equals("device")) {
            categoryList = dashboardRepository.getTypeListByAssistDevice();
        }
        else {
            throw new NotFoundTypeExcpetion();
        }
        List<CategoryVO.Info> categoryCompareList = categoryRepository.getCategoryList(new BigDecimal(id.longValue()));
        // Maps each name to its occurrence count; a row listing two matching codes adds 2 to that
        // name.
        Map<String, Integer> resultMap = new HashMap<>();
        for(DashboardVO.Category category : categoryList) {
            List<String> compareCategoryStringList = new ArrayList<>();
            if(id == 1) {
                compareCategoryStringList = Arrays.asList(category.getCategory1().split(","));
            }
            else if(id == 2) {
                compareCategoryStringList = Arrays.asList(category.getCategory2().split(","));
            }
            else if(id == 3) {
                compareCategoryStringList = Arrays.asList(category.getCategory3().split(","));
            }
            for(String compareString : compareCategoryStringList) {
                // Strips the stored "00" prefix as the exports do, so "0012" compares as "12".
                if(compareString.startsWith("00")) {
                    compareString = compareString.substring(2);
                }
                for(CategoryVO.Info compare : categoryCompareList) {
                    if(compare.getNumber().toString().equals(compareString)) {
                        // For example, rows "0012,003" and "0012", where 12 is named X and 3 is
                        // named Y, give X=2 and Y=1. There is no break, so every list entry with
                        // that number is counted.
                        if(resultMap.containsKey(compare.getName())) {
                            int value = resultMap.get(compare.getName());
                            value++;
                            resultMap.put(compare.getName(), value);
                        }
                        else {
                            resultMap.put(compare.getName(), 1);
                        }
                    }
                }
            }
        }
        // Built from HashMap iteration, so the response order is unspecified and not sorted by
        // count or name.
        List<DashboardResponse.Category> responseList = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : resultMap.entrySet()) {
            DashboardResponse.Category response = DashboardResponse.Category.builder()
                .categoryName(entry.getKey())
                .count(entry.getValue())
                .build();
            responseList.add(response);
            log.debug("유형별 통계의 카테고리 이름={}", entry.getKey());
        }
        return responseList;
    }

    /**
     * Returns the repository's Kakao open chat counts for the year unchanged; the loop only logs
     * each count. A null year throws at toString.
     */
    public List<DashboardResponse.Kakao> getKakaoCountList(Integer year) {
        log.debug("카카오 오픈방 개설 갯수 기능 확인");
        List<DashboardResponse.Kakao> kakaoList = dashboardRepository.getKakaoListCount(year.toString());
        for(DashboardResponse.Kakao kakao : kakaoList) {
            log.debug("카카오 오픈방 수 출력={}", kakao.getCount());
        }
        return kakaoList;
    }

    public DashboardService(DashboardRepository dashboardRepository,CategoryRepository categoryRepository) {
        this.dashboardRepository = dashboardRepository;
        this.categoryRepository = categoryRepository;
    }
    
}
