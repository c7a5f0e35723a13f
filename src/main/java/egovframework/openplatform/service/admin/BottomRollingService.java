/*
 * Manages bottom rolling banners. Each banner has an image file on disk, saved under a random UUID
 * name in the upload directory, and a row in BannerCarouselRepository that holds the file's public
 * URL. Create numbers a new row as the current maximum id and order plus one. Update and delete
 * remove the old image file and then call changeOrderAll, which renumbers every order to 1..n.
 * Create and update record the current login member.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.bottom.BottomRollingRequest;
import egovframework.openplatform.dto.admin.bottom.BottomRollingResponse;
import egovframework.openplatform.exception.carousel.NotFoundBannerCarouselException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.repository.admin.BannerCarouselRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.BannerVO;
import egovframework.openplatform.vo.admin.CarouselVO;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class BottomRollingService {

	private static final Logger log = LoggerFactory.getLogger(BottomRollingService.class);
	
	private final BannerCarouselRepository bannerCarouselRepository;
	private final LoginService loginService;
	
	/**
	 * Bottom rolling 배너 등록
	 * @param request
	 * @param multipartFile
	 * @throws ParseException
	 */
	@Transactional
	public void createBottomRolling(BottomRollingRequest.Register request, MultipartFile multipartFile) throws ParseException {
		log.debug("배너 등록 기능 확인");
				
		// The creator is the current logged-in member, not a value taken from the request.
		String memberId = loginService.getLoginMemberId();
		// Start and end dates must be in yyyyMMdd form; a ParseException propagates before any
		// file is written.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Date startDate = format.parse(request.getStartDate());
		Date endDate = format.parse(request.getEndDate());

		// 확장자 확인
		FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
		// The extension is the text after the last dot. lastIndexOfDot > 0 means a name with no
		// dot, or with only a leading dot, gets an empty extension. For example, "photo.jpeg"
		// gives "jpeg".
		int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
		String extension = "";
		if(lastIndexOfDot > 0) {
			extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
		}
		
		// Only the exact lowercase "jpeg" becomes "jpg"; other casing is kept as uploaded.
		if(extension.equals("jpeg")) {
			extension = "jpg";
		}

		// A UUID replaces the original file name, so uploads with the same name do not overwrite
		// each other. cleanPath normalizes the joined name.
		String imageName = UUID.randomUUID().toString();
		Path serverPath = Paths.get(PathUrl.BANNER_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));
		try {
			// The image is written to disk before the DB row exists; an IOException surfaces as
			// FailToStoreFileException.
			multipartFile.transferTo(serverPath);
		} catch (IOException e) {
			log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
			throw new FailToStoreFileException();
		}
		
		// 지금껏 생성된 값에서 최대값+1
		BigDecimal id = bannerCarouselRepository.getBannerIdLastIndex();
		// A new id is the current maximum plus one, or 1 when there are no rows; a maximum of 7
		// gives 8.
		if(id == null) {
			id = BigDecimal.ONE;
		}else {
			id = id.add(BigDecimal.ONE);
		}
		
		BigDecimal orderSeq = bannerCarouselRepository.getOrderLastIndex();
		
		// The order value is computed the same way, so a new banner goes to the end of the
		// sequence.
		if(orderSeq == null) {
			orderSeq = BigDecimal.ONE;
		}else {
			orderSeq = orderSeq.add(BigDecimal.ONE);
		}
		
		log.debug("해당 배너의 title={}", request.getTitle());
		
		// DB 저장
		bannerCarouselRepository.insertBannerCarousel(BannerVO.Register.builder()
																							.id(id)
																							.isLink(request.getIsLink())
																							.linkUrl(request.getLinkUrl())
																							.linkTarget(request.getIsBlank())
																							.isUse(request.getIsUse())
																							.orderSeq(orderSeq)
																							.memberId(memberId)
																							.startDate(startDate)
																							.endDate(endDate)
																							// 서버에 저장된 이미지 경로와 지정한 파일명과 확장자를 적어줌
																							.imageUrl(PathUrl.BANNER_IMAGE_PATH.getPath() + imageName + "." + extension)
																							.title(request.getTitle())
																							.imageExplanation(request.getImageExplanation())
																							.build());
	}
	
	/**
	 * 배너 전체 조회
	 * @param request
	 * @return
	 */
	@Transactional(readOnly = true)
	public BottomRollingResponse.Category getAllBottomRollingList(BottomRollingRequest.Search request){
		log.debug("배너 목록 조회 기능 확인");
		// Both the page query and the count use the keyword and isUse filters; only the page query
		// applies page and size.
		List<BannerVO.Category> rollingList = bannerCarouselRepository.getBannerCarouselListToAdmin(request.getKeyword(), request.getIsUse(), request.getPage(), request.getSize());
		
		int totalSize = bannerCarouselRepository.getBannerCarouselListToAdminCount(request.getKeyword(), request.getIsUse());

		// 날짜 포맷
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		// 파일 URL 포함 값 반환
		List<BottomRollingResponse.Info> responseList = new ArrayList<>();
		// Each row is converted for the response: dates are formatted as yyyy-MM-dd and the
		// BigDecimal id and order are narrowed with longValue and intValue.
		for(BannerVO.Category rolling : rollingList) {
			responseList.add(BottomRollingResponse.Info.builder()
																			.imageUrl(rolling.getImageUrl())
																			.title(rolling.getTitle())
																			.startDate(formatter.format(rolling.getStartDate()))
																			.endDate(formatter.format(rolling.getEndDate()))
																			.isUse(rolling.getIsUse())
																			.orderSeq(rolling.getOrderSeq().intValue())
																			.id(rolling.getId().longValue())
																			.imageExplanation(rolling.getImageExplanation())
																			.build());
		}
		
		log.debug("배너 목록 조회 총 개수={}", totalSize);
		
		return BottomRollingResponse.Category.builder()
																	.totalSzie(totalSize)
																	.rollingList(responseList)
																	.build();
	}
	
	/**
	 * 배너 상세 조회
	 * @param id
	 * @return
	 */
	@Transactional(readOnly = true)
	public BottomRollingResponse.Detail getBottomRolling(Long id) {
		log.debug("배너 상세 조회 기능 확인");
		// The Long id is unboxed into a BigDecimal, so a null id fails here. A missing row throws
		// NotFoundBannerCarouselException.
		BannerVO.Detail detail = bannerCarouselRepository.getBannerCarouselInfo(new BigDecimal(id));
		if(detail == null) {
			throw new NotFoundBannerCarouselException();
		}
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		log.debug("배너 title={}", detail.getTitle());
		return BottomRollingResponse.Detail.builder()
																.id(detail.getId().longValue())
																.title(detail.getTitle())
																.isLink(detail.getIsLink())
																.isBlanck(detail.getIsBlanck())
																.linkUrl(detail.getLinkUrl())
																.imageUrl(detail.getImageUrl())
																.imageExplanation(detail.getImageExplanation())
																.startDate(formatter.format(detail.getStartDate()))
																.endDate(formatter.format(detail.getEndDate()))
																.isUse(detail.getIsUse())
																.build();
	}
	
	/**
	 * 배너 수정 기능
	 * @param id
	 * @param request
	 * @param multipartFile
	 * @throws ParseException
	 */
	@Transactional
	public void updateBottomRolling(Long id, BottomRollingRequest.Register request, MultipartFile multipartFile) throws ParseException {
		log.debug("배너 수정 기능 확인");
		String memberId = loginService.getLoginMemberId();
		// An unknown id fails before dates are parsed or files are touched.
		BannerVO.Detail banner = bannerCarouselRepository.getBannerCarouselInfo(new BigDecimal(id));
		if(banner == null) {
			throw new NotFoundBannerCarouselException();
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Date startDate = format.parse(request.getStartDate());
		Date endDate = format.parse(request.getEndDate());
		String imageUrl = "";
		// The image is replaced only when a non-empty upload is given. Otherwise imageUrl stays
		// empty and the stored URL is written back unchanged.
		if(multipartFile != null && multipartFile.getSize() != 0) {
			FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
			// 서버에서 수정전 파일을 삭제해야하기에 원본파일 이름 가져오기
			URL url;
			try {
				// The stored URL's last path segment is taken as the file name; a path ending in
				// /abc.jpg gives abc.jpg, which is then resolved under the upload directory.
				url = new URL(banner.getImageUrl());
				String imageName = url.getFile();
				imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
				
				File image = new File(PathUrl.BANNER_IMAGE_PATH.getUpload() + "/" + imageName);
				// A missing old file is only logged. A file that exists but cannot be deleted
				// throws CannotDeleteFileException before the new upload is saved.
				if(image.exists()) {
					if(image.delete()) {
						log.debug("파일 삭제 성공" + imageName);
					}else {
						throw new CannotDeleteFileException();
					}
				}else {
					log.debug("존재하지 않는 파일입니다.");
				}
			} catch (MalformedURLException e) {
				// A malformed stored URL is logged, and the new image is still saved.
				log.error(e.getMessage());
			}
			
			// 확장자 확인
			int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
			String extension = "";
			if(lastIndexOfDot > 0) {
				extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
			}
			
			if(extension.equals("jpeg")) {
				extension = "jpg";
			}

			// The new file gets its own UUID name with the same extension rules used in create.
			String imageName = UUID.randomUUID().toString();
			Path serverPath = Paths.get(PathUrl.BANNER_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));
			try {
				multipartFile.transferTo(serverPath);
			} catch (IOException e) {
				log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
				throw new FailToStoreFileException();
			}
			
			imageUrl = PathUrl.BANNER_IMAGE_PATH.getPath() + imageName + "." + extension;
		}

		// DB 수정
		bannerCarouselRepository.updateBannerCarousel(BannerVO.Edit.builder()
																							.id(new BigDecimal(id))
																							.title(request.getTitle())
																							.isLink(request.getIsLink())
																							.isBlanck(request.getIsBlank())
																							.linkUrl(request.getLinkUrl())
																							.imageUrl(imageUrl.equals("") ? banner.getImageUrl() : imageUrl)
																							.imageExplanation(request.getImageExplanation())
																							.startDate(startDate)
																							.endDate(endDate)
																							.isUse(request.getIsUse())
																							.memberId(memberId)
																							.build());
		
		log.debug("업데이트한 배너의 이름={}", request.getTitle());
		
		// Orders are renumbered after every update, so the sequence stays 1..n.
		changeOrderAll();
	}
	
	/**
	 * 배너 삭제
	 * @param id
	 */
	@Transactional
	public void deleteBannerCarousel(Long id) {
		log.debug("삭제할 배너 기능 확인");
		BannerVO.Detail banner = bannerCarouselRepository.getBannerCarouselInfo(new BigDecimal(id));
		if(banner == null) {
			throw new NotFoundBannerCarouselException();
		}
		// 실제 파일 삭제
		URL url;
		try {
			// The image file name is taken from the stored URL the same way as in update, and the
			// file is deleted before the DB row.
			url = new URL(banner.getImageUrl());
			String imageName = url.getFile();
			imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
			
			File image = new File(PathUrl.BANNER_IMAGE_PATH.getUpload() + "/" + imageName);
			if(image.exists()) {
				if(image.delete()) {
					log.debug("파일 삭제 성공" + imageName);
				}else {
					throw new CannotDeleteFileException();
				}
			}else {
				log.debug("존재하지 않는 파일입니다.");
			}
		} catch (MalformedURLException e) {
			log.error(e.getMessage());
		}
		
		// DB 삭제
		bannerCarouselRepository.deleteBannerCarousel(new BigDecimal(id));
		
		log.debug("삭제할 배너의 아이디값={}", id);
		
		// Renumbering closes the gap left by the deleted row: orders 1, 2, 3 with 2 removed become
		// 1, 2.
		changeOrderAll();
	}
	
	/**
	 * 배너 순서 변경
	 * @param request
	 */
	@Transactional
	public void changeOrderBannerCarousel(List<BottomRollingRequest.Order> request) {
		log.debug("배너 순서 변갅 기능 확인");
		for(BottomRollingRequest.Order order : request) {
			// Each pair writes its orderSeq directly with no renumbering afterwards, so gaps or
			// duplicates in the request stay until changeOrderAll next runs.
			bannerCarouselRepository.changeOrderSeq(new BigDecimal(order.getOrderSeq()), new BigDecimal(order.getId()));
		}
	}
	
	/**
	 * Reads rows in the order getOrderSeq returns them and rewrites their orders as 1, 2, 3, and
	 * so on; orders 2, 5, 9 become 1, 2, 3. The resulting ranking depends on how that query sorts.
	 */
	@Transactional
	public void changeOrderAll() {
		List<CarouselVO.Order> orderList = bannerCarouselRepository.getOrderSeq();
		
		for (int i = 0; i < orderList.size(); i++) {
            bannerCarouselRepository.changeOrderSeq(new BigDecimal(i + 1), orderList.get(i).getId());
        }
	}

	public BottomRollingService(BannerCarouselRepository bannerCarouselRepository,
			LoginService loginService) {
		this.bannerCarouselRepository = bannerCarouselRepository;
		this.loginService = loginService;
	}
}
