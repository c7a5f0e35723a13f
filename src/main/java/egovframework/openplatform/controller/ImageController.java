/*
 * Accepts multipart image uploads. One endpoint updates a set of images from a descriptor part
 * plus a list of files, and the other stores a single image and returns the string that
 * ImageService.createImage produces.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.ImageRequest;
import egovframework.openplatform.service.admin.ImageService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequiredArgsConstructor
public class ImageController {

    private final ImageService imageService;

    @PostMapping(value = "/image/update", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    public Response<Void> updateImageList(@RequestPart("imageRequest") ImageRequest.Image request,
                                          @RequestPart("imageList") List<MultipartFile> imageList) {
        // Both parts are required by name: imageRequest carries the descriptor and imageList the
        // files, and ImageService receives them together.
        imageService.updateImage(request, imageList);
        return Response.<Void>builder().build();
    }

    @PostMapping(value = "/image/insert", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    public Response<String> createImageList(@RequestPart("image") MultipartFile multipartFile) {
        // 201 and its reason phrase go into the envelope's code and message fields; nothing here
        // changes the HTTP status of the response itself.
        return Response.<String>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .data(imageService.createImage(multipartFile)).build();
    }
}
