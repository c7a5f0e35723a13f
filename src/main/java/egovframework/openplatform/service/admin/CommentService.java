/*
 * Edits and deletes comments on the "open" and "free" boards and reviews on assist devices
 * ("device"), choosing repository calls by the request's table name. When targetUser is exactly
 * "User", the logged-in member id from LoginService must match the author; any other value skips
 * that check. Board comment text passes through XssFilterUtil.cleanComment before it is stored.
 * Deletion removes attached image files from the upload directory of the board or device before
 * the rows. Every review change recomputes the device's average rating from the reviews that
 * remain.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.common.XssFilterUtil;
import egovframework.openplatform.dto.comment.CommentRequest;
import egovframework.openplatform.exception.auth.NotHavePermissonException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.member.NotFoundCommentException;
import egovframework.openplatform.exception.open_request.NotFoundTypeExcpetion;
import egovframework.openplatform.repository.assistdevice.OpenPlatformAssistDeviceRepository;
import egovframework.openplatform.repository.comment.CommentRepository;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.assist_device.OpenPlatformAssistDeviceVO;
import egovframework.openplatform.vo.comment.CommentVO;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 코멘트 관련 비즈니스 로직
 */
@Service
public class CommentService {

    private static final Logger log = LoggerFactory.getLogger(CommentService.class);
    private final CommentRepository commentRepository;
    private final OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository;

    private final UserRepository userRepository;
    private final LoginService loginService;

    /**
     * 코멘트 수정 기능
     * @param request  코멘트 수정 리퀘스트 객체
     */
    @Transactional
    public void updateCommnet(CommentRequest.Edit request, String targetUser) {
        log.debug("댓글 수정 기능 확인");
        String memberId;
        // targetUser must be non-null, since equals is called on it.
        if (targetUser.equals("User")) {
            memberId = loginService.getLoginMemberId();
            if (request.getTableName().equals("open") || request.getTableName().equals("free")) {// 본인 작성 댓글만 수정할 수 있도록
                OpenPageRequestVO.UpdateNewComment commentCompare = commentRepository
                    .getCommentByCommentId(
                        new BigDecimal(request.getCommentId())
                    );
                // The author stored on the board comment must equal the logged-in member id, or
                // the edit is refused.
                if (!commentCompare.getMemberId().equals(memberId)) {
                    throw new NotHavePermissonException();
                }
            } else if (request.getTableName().equals("device")) {// 본인 작성 후기만 수정할 수 있도록
                // A review whose author lookup returns null fails this check and throws.
                if (!memberId.equals(openPlatformAssistDeviceRepository.getMemberIdByReviewId(
                        new BigDecimal(request.getCommentId())))) {
                    throw new NotHavePermissonException();
                }
            }
        }
        // 특정 커뮤니티 댓글 존재 여부 확인 기능
        if (!request.getTableName().equals("device")) {
            // A count of 0 means no comment has that id.
            int check = commentRepository.checkIsComment(new BigDecimal(request.getCommentId()));
            if (check == 0) {
                throw new NotFoundCommentException();
            }
        }

        // Any table name other than the three below throws NotFoundTypeExcpetion, after the checks
        // above have run.
        switch (request.getTableName()) {
            case "open":
                //아이디어 페이지 일시 댓글 수정
                commentRepository.updateComment(
                    XssFilterUtil.cleanComment(request.getContent()),
                    new BigDecimal(request.getCommentId())
                );
                break;
            case "free":
                commentRepository.updateComment(
                    XssFilterUtil.cleanComment(request.getContent()),
                    new BigDecimal(request.getCommentId())
                );
                break;
            case "device":
                openPlatformAssistDeviceRepository.updateAssistDeviceReview(
                    request.getContent(),
                    new BigDecimal(request.getCommentId())
                );
                // The device's average is rebuilt from every review's rating: ratings 4, 5 and 3
                // give 12 / 3 = 4.0, and a device with no reviews gets 0.0, which also avoids
                // dividing by zero.
                BigDecimal deviceId = openPlatformAssistDeviceRepository.getAssistDeviceByReviewId(
                    new BigDecimal(request.getCommentId())
                );
                // 보조디바이스 별점 계산 설정
                List<OpenPlatformAssistDeviceVO.Rating> ratingList =
                    openPlatformAssistDeviceRepository.getALlReviewRating(deviceId);
                double total = 0.0;
                for (OpenPlatformAssistDeviceVO.Rating rating : ratingList) {
                    total += rating.getRatingValue().doubleValue();
                }
                double avarage = ratingList.isEmpty() ? 0.0 : total / ratingList.size();
                // new BigDecimal(double) keeps the full binary value of the double, so 13 / 3 is
                // stored as a long expansion of 4.333… rather than a rounded figure.
                openPlatformAssistDeviceRepository.updateDeviceRating(
                    new BigDecimal(avarage), deviceId
                );
                break;
            default:
                throw new NotFoundTypeExcpetion();
        }

    }

    /**
     * 코멘트 삭제 기능
     * @param request 삭제 요청객체
     */
    @Transactional
    public void deleteComment(CommentRequest.Delete request, String targetUser) {
        log.debug("댓글 삭제 기능 확인");

        String memberId;
        if (targetUser.equals("User")) {
            memberId = loginService.getLoginMemberId();
            if (request.getTableName().equals("open") || request.getTableName().equals("free")) {// 본인 작성 댓글만 삭제할 수 있도록
                OpenPageRequestVO.UpdateNewComment commentCompare = commentRepository
                    .getCommentByCommentId(
                        new BigDecimal(request.getId())
                    );
                if (!commentCompare.getMemberId().equals(memberId)) {
                    throw new NotHavePermissonException();
                }
            } else if (request.getTableName().equals("device")) {// 본인 작성 후기만 삭제할 수 있도록
                if (!memberId.equals(openPlatformAssistDeviceRepository.getMemberIdByReviewId(
                        new BigDecimal(request.getId())))) {
                    throw new NotHavePermissonException();
                }
            }
        }
        // Unlike editing, no existence check runs before deletion here.
        switch (request.getTableName()) {
            case "open":
                //아이디어 페이지 일시 댓글 삭제
                List<CommentVO.OpenRequestCommentImage> ideaImageList = commentRepository
                    .getCommentImageList(new BigDecimal(request.getId()));
                for (CommentVO.OpenRequestCommentImage ideaImage : ideaImageList) {
                    try {
                        // file 형태 만들기
                        String imageName = new java.net.URL(ideaImage.getImageUrl()).getFile();
                        imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

                        java.io.File image = new java.io.File(
                            PathUrl.IDEA_IMAGE_PATH.getUpload() + "/" + imageName);

                        if (image.exists()) {
                            if (image.delete()) {
                                // Image rows are deleted by the comment id, so the call made for
                                // any one image covers every image row of that comment.
                                commentRepository.deleteCommentImage(
                                    new BigDecimal(request.getId())
                                );
                                log.debug("파일 삭제 성공" + imageName);
                            } else {
                                // A file that exists but cannot be removed throws, and the
                                // transaction keeps the comment and its rows.
                                throw new CannotDeleteFileException();
                            }
                        } else {
                            // A file missing from disk still clears the image rows, so no row
                            // keeps pointing at it.
                            commentRepository.deleteCommentImage(new BigDecimal(request.getId()));
                            log.debug("존재하지 않는 파일입니다.");
                        }

                    } catch (java.net.MalformedURLException e) {
                        // An image URL that does not parse is logged and the loop moves on; the
                        // comment is still deleted below.
                        log.error(e.getMessage());
                    }
                }
                commentRepository.deleteComment(new BigDecimal(request.getId()));
                break;
            case "free":
                // The list variable declared in the "open" case is reused here, but "free" board
                // files live under ARTICLE_IMAGE_PATH.
                ideaImageList = commentRepository
                    .getCommentImageList(new BigDecimal(request.getId()));
                for (CommentVO.OpenRequestCommentImage ideaImage : ideaImageList) {
                    try {
                        // file 형태 만들기
                        String imageName = new java.net.URL(ideaImage.getImageUrl()).getFile();
                        imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

                        java.io.File image = new java.io.File(
                            PathUrl.ARTICLE_IMAGE_PATH.getUpload() + "/" + imageName);

                        if (image.exists()) {
                            if (image.delete()) {
                                commentRepository.deleteCommentImage(
                                    new BigDecimal(request.getId())
                                );
                                log.debug("파일 삭제 성공" + imageName);
                            } else {
                                throw new CannotDeleteFileException();
                            }
                        } else {
                            commentRepository.deleteCommentImage(new BigDecimal(request.getId()));
                            log.debug("존재하지 않는 파일입니다.");
                        }

                    } catch (java.net.MalformedURLException e) {
                        log.error(e.getMessage());
                    }
                }
                commentRepository.deleteComment(new BigDecimal(request.getId()));
                break;
            case "device":
                // 보조디바이스 리뷰 삭제
                List<OpenPlatformAssistDeviceVO.ReviewImage> reviewImages =
                    openPlatformAssistDeviceRepository.getReviewImageList(
                        new BigDecimal(request.getId())
                    );
                for (OpenPlatformAssistDeviceVO.ReviewImage review : reviewImages) {
                    try {
                        // file 형태 만들기
                        String imageName = new java.net.URL(review.getImageUrl()).getFile();
                        imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

                        java.io.File image = new java.io.File(
                            PathUrl.DEVICE_IMAGE_PATH.getUpload() + "/" + imageName);

                        if (image.exists()) {
                            if (image.delete()) {
                                openPlatformAssistDeviceRepository.deleteAssistDeviceImage(
                                    new BigDecimal(request.getId()), "REVIEW");
                                log.debug("파일 삭제 성공" + imageName);
                            } else {
                                throw new CannotDeleteFileException();
                            }
                        } else {
                            openPlatformAssistDeviceRepository.deleteAssistDeviceImage(
                                new BigDecimal(request.getId()), "REVIEW");
                            log.debug("존재하지 않는 파일입니다.");
                        }

                    } catch (java.net.MalformedURLException e) {
                        log.error(e.getMessage());
                    }
                }

                // The device id is read before the review row is removed, because the lookup goes
                // through that review.
                BigDecimal deviceId = openPlatformAssistDeviceRepository.getAssistDeviceByReviewId(
                    new BigDecimal(request.getId())
                );
                openPlatformAssistDeviceRepository.deleteAssistDeviceReview(
                    new BigDecimal(request.getId())
                );
                // With a device found, the average is rebuilt from the reviews left: ratings 5 and
                // 3 give 4.0, and removing the last review gives 0.0.
                if (deviceId != null) {// 별점 재계산
                    List<OpenPlatformAssistDeviceVO.Rating> ratingList =
                        openPlatformAssistDeviceRepository.getALlReviewRating(deviceId);
                    double total = 0.0;
                    for (OpenPlatformAssistDeviceVO.Rating rating : ratingList) {
                        total += rating.getRatingValue().doubleValue();
                    }
                    double avarage = ratingList.isEmpty() ? 0.0 : total / ratingList.size();
                    openPlatformAssistDeviceRepository.updateDeviceRating(
                        new BigDecimal(avarage), deviceId
                    );
                }
                break;
            default:
                throw new NotFoundTypeExcpetion();
        }

    }

    /**
     * Spring injects the repositories and LoginService through this single constructor.
     */
    public CommentService(CommentRepository commentRepository,
        OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository, UserRepository userRepository,
        LoginService loginService) {
        this.commentRepository = commentRepository;
        this.openPlatformAssistDeviceRepository = openPlatformAssistDeviceRepository;
        this.userRepository = userRepository;
        this.loginService = loginService;
    }
}
