/*
 * Serves file downloads and image streaming under /file. The download endpoints pass the servlet
 * request and response to AttachService, which writes the file itself, so these methods return
 * void. The id-based downloads require authentication, but the file-name download has no such
 * annotation. The image endpoints use FileServiceImpl: the original image is returned as a
 * Resource with a Content-Type picked from the name's extension, and thumbnails are written to the
 * response at the requested or default size.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.common.FileServiceImpl;
import egovframework.openplatform.service.common.AttachService;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/file")
public class AttachFileController {

    @Resource(name="attachService")
    AttachService attachService;

    @Resource(name="fileServiceImpl")
    FileServiceImpl fileServiceImpl;

    @RequestMapping(value = "/download/id", method = RequestMethod.GET)
    @PreAuthorize("isAuthenticated()")
    public void getArticleAttachFileDoenload(@RequestParam("id") Long id,
                                             @RequestParam(required = false) String type, HttpServletRequest request, HttpServletResponse response) {
        attachService.attachDownloadById(id, type, request, response);
    }

    @RequestMapping(value = "/download/id/all", method = RequestMethod.GET)
    @PreAuthorize("isAuthenticated()")
    public void getArticleAttachFileDoenloadList(@RequestParam("ids") List<Long> ids,
                                             @RequestParam(required = false) String type, HttpServletRequest request, HttpServletResponse response) {
        // ids binds from a comma-separated value or from repeated parameters, e.g. ids=3,7 or
        // ids=3&ids=7.
        attachService.attachDownloadsByIdList(ids,type, request, response);
    }

    @RequestMapping(value = "/download/name", method = RequestMethod.GET)
    public void getArticleAttachFileDoenload(@RequestParam("fileName") String fileName,
                                             @RequestParam(required = false) String type, HttpServletRequest request, HttpServletResponse response) {
        // Looks up the file by its stored name instead of its id; the optional type is forwarded
        // unchanged.
        attachService.attachDownloadByFileName(fileName, type, request, response);
    }

    @RequestMapping(value = "/getOriginImg", method = RequestMethod.GET)
    public ResponseEntity<?> getOriginImg(@RequestParam("UUID") String UUID) {
        org.springframework.core.io.Resource resource =  fileServiceImpl.getOriginImage(UUID);
        // The extension is everything from the last dot, lower-cased, e.g. "a1b2.Photo.JPG" gives
        // ".jpg"; a name with no dot makes lastIndexOf return -1, and substring then throws.
        String fileExtension = UUID.substring(UUID.lastIndexOf("."), UUID.length()).toLowerCase();
        HttpHeaders headers = new HttpHeaders();
        // Only png, gif, jpg and jpeg get a Content-Type; any other extension leaves the header
        // unset.
        if (fileExtension.equals(".png")){
            headers.add("Content-Type" , "IMAGE/PNG");
        }
        else if(fileExtension.equals(".gif")){
            headers.add("Content-Type" , "IMAGE/GIF");
        }
        else if(fileExtension.equals(".jpg") || fileExtension.equals(".jpeg")){
            headers.add("Content-Type" , "IMAGE/JPEG");

        }
        return new ResponseEntity(resource, headers, HttpStatus.OK);
    }

    @RequestMapping(value = "/getThumImg", method = RequestMethod.GET)
    public void getThumImg(@RequestParam("UUID") String UUID ,@RequestParam(value = "width", required = false) Integer width,
                                   @RequestParam(value = "height", required = false) Integer height, HttpServletResponse response) {
        // A missing width or height falls back to 250, each on its own, e.g. width=100 alone gives
        // 100 by 250.
        int defaultWidth = 250;
        int defaultHeight = 250;
        fileServiceImpl.getThumImage(UUID, width == null ? defaultWidth : width, height == null ? defaultHeight : height,response);
    }

}
