/*
 * Returns the stored slang words as a JSON list by splitting one comma-separated string read from
 * SlangRepository.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.repository.admin.SlangRepository;

import java.util.Arrays;
import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SlangUserController {

    private final SlangRepository slangRepository;

    /**
     * For example, "a,b, c" yields ["a","b"," c"]: spaces are not trimmed, and Arrays.asList gives
     * a fixed-size list.
     */
    @GetMapping("/slang")
    public Response<List<String>> getSlangListUser() {

        // 저장된 비속어 문자열을 쉼표 기준으로 나눈다
        return Response.<List<String>>builder()
            .data(
                Arrays.asList(slangRepository.getSlang().split(",")))
            .build();
    }

    public SlangUserController(SlangRepository slangRepository) {
        this.slangRepository = slangRepository;
    }
}
