/*
 * Serves a caller's alarms over REST. One endpoint returns the alarm summary and two mark chat or
 * board alarms as checked. Each endpoint delegates to AlarmService and wraps the outcome in the
 * shared Response envelope.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.alarm.AlarmRequest;
import egovframework.openplatform.dto.alarm.AlarmResponse;
import egovframework.openplatform.service.alarm.AlarmService;

import lombok.RequiredArgsConstructor;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class AlarmController {

    private final AlarmService alarmService;

    @GetMapping(value = "/alarm")
    @PreAuthorize("isAuthenticated()")
    public Response<AlarmResponse.Info> getAlarmList() {
        return Response.<AlarmResponse.Info>builder()
                .data(alarmService.getAlarmList()).build();
    }

    @PostMapping(value = "/alarm/chat/check")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> checkAlarmChat(@RequestBody AlarmRequest.Chat request) {
        // Chat alarms are marked checked by the sender's member id taken from the request body,
        // and the response carries no data.
        alarmService.checkAlarmChatting(request.getSendMemberId());
        return Response.<Void>builder().build();
    }

    @PostMapping(value = "/alarm/board/check")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> checkAlarmBoard(@RequestBody AlarmRequest.Board request) {
        // Board alarms are keyed by the table sequence from the body; like the chat check, an
        // empty Response is returned on success.
        alarmService.checkAlarmBoard(request.getTableSeq());
        return Response.<Void>builder().build();
    }
}
