/*
 * Streams stored attachment files to the HTTP response, either one file or several packed into a
 * single zip, and records every download. Each entry point first resolves its rows through
 * findAttach, which requires a readable file on disk. It then writes the bytes and finally calls
 * recordDownload, which raises the row's download count and inserts a log row with the signed-in
 * member's id. Each public method runs in one transaction, so the count and log writes commit or
 * roll back together after the bytes are written.
 */
package egovframework.openplatform.service.common;

import egovframework.openplatform.dto.common.ArticleFileDto;
import egovframework.openplatform.exception.file.NotFoundFileException;
import egovframework.openplatform.repository.common.AttachRepository;
import egovframework.openplatform.service.user.LoginService;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 첨부파일 다운로드. ATTACH의 UUID는 저장된 파일의 절대 경로, FILE_NAME은 원래 이름이다.
 * 내려받을 때마다 다운로드 수를 올리고, 대시보드가 목적(type)별로 세도록 기록을 남긴다.
 */
@Slf4j
@Service("attachService")
@RequiredArgsConstructor
public class AttachService {
    private final AttachRepository attachRepository;
    private final LoginService loginService;

    @Transactional
    public void attachDownloadById(Long id, String type, HttpServletRequest request, HttpServletResponse response) {
        // A null id fails in the BigDecimal constructor before any lookup.
        download(findAttach(attachRepository.getArticleFileInfoById(new BigDecimal(id))), type, response);
    }

    @Transactional
    public void attachDownloadsByIdList(List<Long> ids, String type, HttpServletRequest request, HttpServletResponse response) {
        List<ArticleFileDto> attachList = new ArrayList<>();
        // Deduplicating with a LinkedHashSet keeps the request order, so ids [5, 3, 5] give
        // entries for 5 and then 3. Because every row is resolved before the headers go out, a
        // missing file fails before any byte is sent.
        for (Long id : new LinkedHashSet<>(ids)) {
            attachList.add(findAttach(attachRepository.getArticleFileInfoById(new BigDecimal(id))));
        }
        response.setContentType("application/zip");
        response.setHeader(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment()
                .filename("files.zip", StandardCharsets.UTF_8).build().toString());
        // 응답 스트림은 닫지 않는다: 다운로드 기록이 커밋된 뒤에 응답이 끝나도록
        try {
            ZipOutputStream zip = new ZipOutputStream(response.getOutputStream(), StandardCharsets.UTF_8);
            for (ArticleFileDto attach : attachList) {
                // Prefixing the row id keeps entry names unique. Two uploads both named a.txt with
                // ids 7 and 9 become 7_a.txt and 9_a.txt, where a repeated name would make
                // ZipOutputStream throw.
                zip.putNextEntry(new ZipEntry(attach.getId() + "_" + attach.getFilename()));
                Files.copy(new File(attach.getUuid()).toPath(), zip);
                zip.closeEntry();
            }
            // finish writes the archive's closing directory but, unlike close, leaves the servlet
            // stream open.
            zip.finish();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Downloads are recorded only after every file has been streamed, so an I/O failure part
        // way through records none of them.
        for (ArticleFileDto attach : attachList) {
            recordDownload(attach, type);
        }
    }

    @Transactional
    public void attachDownloadByFileName(String fileName, String type, HttpServletRequest request, HttpServletResponse response) {
        download(findAttach(attachRepository.getArticleFileInfo(fileName)), type, response);
    }

    /**
     * 행이 없거나 디스크에 파일이 없으면 NotFoundFileException.
     */
    private ArticleFileDto findAttach(ArticleFileDto attach) {
        // isFile also rejects a path that names a directory, so such a row counts as not found.
        if (attach == null || attach.getUuid() == null || !new File(attach.getUuid()).isFile()) {
            throw new NotFoundFileException();
        }
        return attach;
    }

    /**
     * 저장된 파일을 원래 이름으로 내려보낸다.
     */
    private void download(ArticleFileDto attach, String type, HttpServletResponse response) {
        File file = new File(attach.getUuid());
        response.setContentType(MediaType.APPLICATION_OCTET_STREAM_VALUE);
        // The length comes from the file on disk, not from any size stored in the row.
        response.setContentLengthLong(file.length());
        response.setHeader(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment()
                .filename(attach.getFilename(), StandardCharsets.UTF_8).build().toString());
        try {
            Files.copy(file.toPath(), response.getOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        recordDownload(attach, type);
    }

    /**
     * 보조기기(본문, 매뉴얼) 파일이면 그 보조기기 id를 함께 남긴다.
     */
    private void recordDownload(ArticleFileDto attach, String type) {
        attachRepository.updateViewCount(attach.getId());
        String tableName = attach.getTableName();
        // A row with TABLE_NAME OPEN_PLATFORM and TABLE_SEQ 12 is logged with 12 as the device id;
        // a row from any other table is logged with null.
        BigDecimal openPlatformId = "OPEN_PLATFORM".equals(tableName) || "OPEN_PLATFORM_MANUAL".equals(tableName)
                ? attach.getTableSeq() : null;
        // getLoginMemberId returns null for an anonymous visitor, so that visitor's download is
        // logged with a null member id.
        attachRepository.insertAttachLong(attach.getId(), loginService.getLoginMemberId(), attach.getUuid(), type, openPlatformId);
        log.debug("첨부파일 다운로드 id={}, 목적={}", attach.getId(), type);
    }
}
