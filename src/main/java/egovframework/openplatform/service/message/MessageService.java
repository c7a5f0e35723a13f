/*
 * Handles one-to-one chat between members: it stores a sent message with an optional image, lists
 * the caller's chat rooms and the messages with one partner, deletes a message along with its
 * image file, and records that the caller left a conversation. Each public operation except
 * deleteMessage first asks LoginService for the logged-in member id, so the caller always acts as
 * the sender or viewer. New message rows take the next id as the repository's last index plus one,
 * the rule shared by createMessage and leaveMessageRoom. Uploaded images are written to the
 * message upload directory under a random UUID name. The public URL stored on the row is what
 * deleteMessage later parses to find the file again.
 */
package egovframework.openplatform.service.message;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.message.MessageRequest;
import egovframework.openplatform.dto.message.MessageResponse;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.repository.message.MessageRepository;
import egovframework.openplatform.repository.openplatform.AlarmRepository;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.assistdevice.OpenPlatformAssistDeviceService;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.alarm.AlarmVO;
import egovframework.openplatform.vo.message.MessageVO;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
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
public class MessageService {

    private static final Logger log = LoggerFactory.getLogger(MessageService.class);

    private final MessageRepository messageRepository;

    private final LoginService loginService;

    private final AlarmRepository alarmRepository;
    private final UserRepository userRepository;

    /**
     * Runs in one transaction. When an image is present, it is validated and written to disk
     * before the message row and the chat alarm are inserted, so a failed store throws
     * FailToStoreFileException before any row is written.
     */
    @Transactional
    public void createMessage(MessageRequest.Send request, MultipartFile multipartFile) {
        log.debug("1:1 대화 메세지 생성 기능 확인");

        String memberId = loginService.getLoginMemberId();

        // The next id is the last stored index plus one, or 1 when the repository reports no index
        // at all.
        BigDecimal lastIndex = messageRepository.getMessageLastIndex();
        if (lastIndex == null)
            lastIndex = BigDecimal.ONE;
        else
            lastIndex = lastIndex.add(BigDecimal.ONE);

        String imageUrl = "";
        // A null part or a zero-byte upload means a text-only message, and imageUrl then stays an
        // empty string on the row.
        if (multipartFile != null && multipartFile.getSize() != 0) {
            FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
            String imageName = UUID.randomUUID().toString();

            // Only the text after the last dot counts as the extension, and a dot at position 0 is
            // ignored. "a.b.jpeg" gives "jpeg", while ".png" and "notes" give none, which leaves a
            // stored name of the UUID followed by a bare dot.
            int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
            String extension = "";
            if (lastIndexOfDot > 0)
                extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);

            // The comparison is case-sensitive, so only lowercase "jpeg" becomes "jpg" and "JPEG"
            // is kept as it is.
            if (extension.equals("jpeg")) extension = "jpg";

            // The file name is a fresh UUID, so the client's file name never reaches the path.
            // cleanPath normalises the joined name before it is appended to the upload directory.
            Path serverPath =
                Paths.get(PathUrl.MESSAGE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));

            try {
                // REPLACE_EXISTING lets the copy overwrite a file of the same name instead of
                // failing.
                Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                throw new FailToStoreFileException();
            }
            // The stored URL is the public path prefix plus the same UUID name, which
            // deleteMessage later reduces back to the bare file name.
            imageUrl = PathUrl.MESSAGE_IMAGE_PATH.getPath() + imageName + "." + extension;
        }

        messageRepository.insertMessage(MessageVO.Send.builder()
                .id(lastIndex)
                .content(request.getSendMessage())
                .targetMemberId(request.getTargetMemberId())
                .memberId(memberId)
                .imageUrl(imageUrl)
                .build());
        log.debug("messageRepository에 메세지 값을 저장");

        // The sender's profile supplies the nickname shown in the recipient's alarm, and the alarm
        // content repeats the message text.
        MemberResponseDto member = userRepository.getMemberProfile(memberId);
        alarmRepository.insertChatAlarm(AlarmVO.Chat.builder()
                .receiveMemberId(request.getTargetMemberId())
                .sendMemberId(memberId)
                .sendMemberName(member.getNICKNAME())
                .content(request.getSendMessage())
                .build());
        log.debug("알람 메시지 저장소에 저장");

        log.debug("새로 생성된 채팅방 Index번호={}, 회원에 대한 정보={}", lastIndex, member);
    }

    /**
     * Builds one entry per chat room row returned for the caller. It maps the stored role through
     * getMemberType and cuts the last message time down to hours and minutes.
     */
    public List<MessageResponse.ChattingRoom> getChattingRommList() {
        log.debug("채팅방 조회 기능 확인");

        String memberId = loginService.getLoginMemberId();
        List<MessageVO.ChattingRoom> chattingRoomList = messageRepository.getChattingRoom(memberId);
        // SimpleDateFormat is not thread-safe, and a new instance per call avoids sharing one
        // across requests.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

        List<MessageResponse.ChattingRoom> resultList = new ArrayList<>();
        for (MessageVO.ChattingRoom chattingRoom : chattingRoomList) {
            MessageResponse.ChattingRoom result = MessageResponse.ChattingRoom.builder()
                    .memberImageUrl(chattingRoom.getMemberImageUrl())
                    .targetNickname(chattingRoom.getTargetNickname())
                    .role(OpenPlatformAssistDeviceService.getMemberType(chattingRoom.getRole()))
                    .targetMemberId(chattingRoom.getTargetMemberId())
                    .senderMemberId(chattingRoom.getSenderMemberId())
                    .senderNickname(chattingRoom.getSenderNickname())
                    .content(chattingRoom.getContent())
                    .lastTime(formatter.format(chattingRoom.getRegisterDate()))
                    .isNew(chattingRoom.getIsNew())
                    .build();
            resultList.add(result);
            log.debug("보내는 이 이름={}, 받는 이 이름={}", result.getTargetNickname(), result.getSenderNickname());
        }
        log.debug("채팅방 목록 조회 유저의 아이디 출력값={}", memberId);
        return resultList;
    }

    /**
     * Returns the conversation between the caller and targetMemberId in repository order, marking
     * messages as read while it builds the list.
     */
    public MessageResponse.Message getChattingList(String targetMemberId) {
        log.debug("채팅 조회 기능 확인");

        String memberId = loginService.getLoginMemberId();
        List<MessageVO.Chatting> chattingList = messageRepository.getChattingList(memberId, targetMemberId);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

        List<MessageResponse.Chatting> resultList = new ArrayList<>();
        // The header date starts as the first message's date and is overwritten on every pass, so
        // it ends as the date of the last message. An empty conversation leaves it null, which
        // yields an empty string.
        Date registerDate = null;
        if (!chattingList.isEmpty())
            registerDate = chattingList.get(0).getRegisterDate();
        for (MessageVO.Chatting chatting : chattingList) {
            // This is called once per message with the caller's id and that row's target id, so a
            // conversation of n messages issues n update calls.
            messageRepository.updateChattingIsnew(memberId, chatting.getTargetMemberId());
            MessageResponse.Chatting result = MessageResponse.Chatting.builder()
                    .id(chatting.getId().longValue())
                    .type(memberId.equals(chatting.getMemberId()) ? "SEND" : "RECEIVCE")
                    .memberImageUrl(chatting.getMemberImageUrl())
                    .nickname(chatting.getNickname())
                    .content(chatting.getContent())
                    .registerTime(formatter.format(chatting.getRegisterDate()))
                    .imageUrl(chatting.getImageUrl() == null ? "" : chatting.getImageUrl())
                    .build();

            resultList.add(result);
            registerDate = chatting.getRegisterDate();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        log.debug("채팅 조회 기능 targetMemberId 입력값={}", targetMemberId);
        return MessageResponse.Message.builder()
                .registerDate(registerDate == null ? "" : dateFormat.format(registerDate))
                .chattingList(resultList)
                .build();
    }

    /**
     * Removes the image file before the row. If the file exists but cannot be deleted,
     * CannotDeleteFileException is thrown and the row stays. A missing file or an unparseable URL
     * is only logged, and the row is still removed.
     */
    public void deleteMessage(Long id) {
        String imageUrl = messageRepository.getImageUrl(new BigDecimal(id));
        if (imageUrl != null) {

            try {
                // Only the last path segment of the URL is kept, so a path ending in /img/abc.jpg
                // yields abc.jpg, which is then looked up in the upload directory.
                String imageName = new URL(imageUrl).getFile();
                imageName = imageName.substring(imageName.lastIndexOf("/")+1);

                File image = new File(PathUrl.MESSAGE_IMAGE_PATH.getUpload() + "/" + imageName);

                if (image.exists()) {
                    if (image.delete()) log.debug("파일 삭제 성공"+imageName);
                    else throw new CannotDeleteFileException();
                } else log.debug("존재하지 않는 파일입니다.");
            } catch (MalformedURLException e) {
                log.error(e.getMessage());
            }

        }

        messageRepository.deleteMessage(new BigDecimal(id));
    }

    /**
     * Records the caller leaving by handing the repository a Leave record. The record carries the
     * next message id, a fixed notice text, the caller as sender and targetMemberId as the other
     * party.
     */
    public void leaveMessageRoom(String targetMemberId) {
        log.debug("채팅방 나가기 기능 확인");

        String memberId = loginService.getLoginMemberId();
        BigDecimal lastIndex = messageRepository.getMessageLastIndex();
        if (lastIndex == null)
            lastIndex = BigDecimal.ONE;
        else
            lastIndex = lastIndex.add(BigDecimal.ONE);

        messageRepository.leaveMessage(
                MessageVO.Leave.builder().id(lastIndex)
                        .content("상대방이 대화에서 떠났습니다.")
                        .targetMemberId(targetMemberId)
                        .memberId(memberId).build()
        );

        log.debug("채팅방에 나간 사람의 아이디값={}", memberId);
    }

    /**
     * Single constructor through which Spring supplies all four collaborators.
     */
    public MessageService(MessageRepository messageRepository, LoginService loginService,
        AlarmRepository alarmRepository, UserRepository userRepository) {
        this.messageRepository = messageRepository;
        this.loginService = loginService;
        this.alarmRepository = alarmRepository;
        this.userRepository = userRepository;
    }
}
