/*
 * Exposes admin-only REST endpoints under /admin/faq that list, read, create, update and delete
 * FAQ entries. Each handler hands its input to FaqService and wraps the result in the shared
 * Response envelope. The handlers hold no state of their own. Changes go through POST on
 * "/update/{id}" and "/delete/{id}" rather than PUT or DELETE.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.faq.FaqRequest;
import egovframework.openplatform.dto.admin.faq.FaqResponse;
import egovframework.openplatform.service.admin.FaqService;

import java.text.ParseException;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/faq")
@RequiredArgsConstructor
public class FaqController {

    private final FaqService faqService;

    /**
     * Search filters bind from query parameters into FaqRequest.Search, and a ParseException
     * raised by the service propagates out of the handler.
     */
    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<FaqResponse.Info> getFaqList(@ModelAttribute FaqRequest.Search request)
        throws ParseException {
        return Response.<FaqResponse.Info>builder()
            .data(faqService.getFaqList(request))
            .build();
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<FaqResponse.Detail> getFaq(@PathVariable Long id) {
        return Response.<FaqResponse.Detail>builder()
            .data(faqService.getFaq(id))
            .build();
    }

    /**
     * Only creation sets code and message explicitly, to 201 and "Created"; the other handlers
     * leave both to the builder's defaults.
     */
    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createFaq(@RequestBody FaqRequest.Register request) {
        faqService.createFaq(request);

        return Response.<Void>builder()
            .code(HttpStatus.CREATED.value())
            .message(HttpStatus.CREATED.getReasonPhrase())
            .build();
    }

    /**
     * Update reuses the Register body type, so its JSON has the same shape as on creation, while
     * the target id comes from the path.
     */
    @PostMapping("/update/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateFaq(@PathVariable Long id,
        @RequestBody FaqRequest.Register request) {

        faqService.updateFaq(id, request);

        return Response.<Void>builder().build();
    }

    @PostMapping("/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteFaq(@PathVariable Long id) {

        faqService.deleteFaq(id);

        return Response.<Void>builder().build();
    }
}
