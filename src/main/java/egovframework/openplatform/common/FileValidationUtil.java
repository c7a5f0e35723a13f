package egovframework.openplatform.common;

import egovframework.openplatform.exception.file.InvalidFileExtensionException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * 파일 업로드 검증 유틸리티 클래스
 * 허용된 확장자만 업로드되도록 검증
 */
public class FileValidationUtil {

    private static final Logger log = LoggerFactory.getLogger(FileValidationUtil.class);

    /**
     * 파일 타입 열거형
     */
    public enum FileType {
        DOCUMENT, IMAGE, ALL
    }

    /**
     * 허용된 문서 확장자 목록
     */
    private static final Set<String> ALLOWED_DOCUMENT_EXTENSIONS = new HashSet<>(Arrays.asList(
        "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "hwp", "hwpx", "txt", "zip", "7z", "rar"
    ));

    /**
     * 허용된 이미지 확장자 목록
     */
    private static final Set<String> ALLOWED_IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
        "jpg", "jpeg", "png", "gif", "bmp", "webp"
    ));

    /**
     * 위험한 파일 확장자 목록 - 어떤 상황에서도 업로드 금지
     */
    private static final Set<String> DANGEROUS_EXTENSIONS = new HashSet<>(Arrays.asList(
        "jsp", "jspx", "jspf",           // JSP 파일
        "asp", "aspx",                   // ASP 파일
        "php", "php3", "php4", "php5", "phtml", "phar",  // PHP 파일
        "cgi", "pl", "py", "rb", "sh", "bash", "zsh",    // 스크립트
        "ps1", "bat", "cmd", "com", "exe", "dll", "so", "dylib",  // 실행 파일
        "msi", "scr", "hta", "vbs", "vbe", "wsf", "wsh", // Windows 실행 파일
        "class", "jar", "war", "ear",    // Java 파일
        "htaccess", "htpasswd",          // Apache 설정
        "config", "ini"                  // 설정 파일
    ));

    // 파일 시그니처 (Magic Number) 정의
    private static final byte[] JPEG_SIGNATURE = new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    /**
     * Only the first four bytes are compared, so a PNG whose later header bytes are altered still
     * passes.
     */
    private static final byte[] PNG_SIGNATURE = new byte[]{(byte) 0x89, 0x50, 0x4E, 0x47};
    private static final byte[] GIF_SIGNATURE_87A = new byte[]{0x47, 0x49, 0x46, 0x38, 0x37, 0x61};
    private static final byte[] GIF_SIGNATURE_89A = new byte[]{0x47, 0x49, 0x46, 0x38, 0x39, 0x61};
    private static final byte[] BMP_SIGNATURE = new byte[]{0x42, 0x4D};
    /**
     * These four bytes open any RIFF container, so this check alone does not tell WebP apart from
     * other RIFF files.
     */
    private static final byte[] WEBP_SIGNATURE = new byte[]{0x52, 0x49, 0x46, 0x46};

    /**
     * 파일 업로드 검증
     * @param file 업로드할 파일
     * @param fileType 허용할 파일 타입
     * @throws InvalidFileExtensionException 허용되지 않은 파일 형식인 경우
     */
    public static void validateFile(MultipartFile file, FileType fileType) {
        // A null or empty upload returns without any check, so callers must treat "no exception"
        // as possibly "no file".
        if (file == null || file.isEmpty()) {
            return; // 빈 파일은 검증하지 않음
        }

        String originalFilename = file.getOriginalFilename();
        if (originalFilename == null || originalFilename.isEmpty()) {
            throw new InvalidFileExtensionException("파일명이 없습니다.");
        }

        // getExtension already lowercases, so a name like "a.JSP" reaches the set lookups as "jsp"
        // either way.
        String extension = getExtension(originalFilename).toLowerCase();

        // 1. 위험한 확장자 차단 (JSP, ASP, PHP 등)
        if (DANGEROUS_EXTENSIONS.contains(extension)) {
            log.warn("위험한 파일 업로드 시도 차단: {}", originalFilename);
            throw new InvalidFileExtensionException("허용되지 않은 파일 형식입니다: " + extension);
        }

        // 2. 이중 확장자 공격 방지 (file.jsp.txt 등)
        if (hasDoubleExtension(originalFilename)) {
            log.warn("이중 확장자 파일 업로드 시도 차단: {}", originalFilename);
            throw new InvalidFileExtensionException("허용되지 않은 파일 형식입니다.");
        }

        // 3. 화이트리스트 기반 확장자 검증
        boolean isAllowed = false;
        // A null fileType throws NullPointerException here rather than
        // InvalidFileExtensionException.
        switch (fileType) {
            case DOCUMENT:
                isAllowed = ALLOWED_DOCUMENT_EXTENSIONS.contains(extension);
                break;
            case IMAGE:
                isAllowed = ALLOWED_IMAGE_EXTENSIONS.contains(extension);
                break;
            case ALL:
                isAllowed = ALLOWED_DOCUMENT_EXTENSIONS.contains(extension)
                         || ALLOWED_IMAGE_EXTENSIONS.contains(extension);
                break;
        }

        if (!isAllowed) {
            log.warn("허용되지 않은 확장자 파일 업로드 시도: {} (type: {})", originalFilename, fileType);
            throw new InvalidFileExtensionException("허용되지 않은 파일 형식입니다: " + extension);
        }

        // Only the name is checked on this path, never the file content.
        log.debug("파일 검증 통과: {}", originalFilename);
    }

    /**
     * 이미지 파일 추가 검증 (시그니처 확인)
     * @param file 이미지 파일
     */
    public static void validateImageFile(MultipartFile file) {
        if (file == null || file.isEmpty()) {
            return;
        }

        // Runs the name checks first, so a dangerous or unlisted extension is rejected before any
        // bytes are read.
        validateFile(file, FileType.IMAGE);

        String extension = getExtension(file.getOriginalFilename()).toLowerCase();

        try (InputStream is = file.getInputStream()) {
            // Twelve bytes covers the longest signature, which is six bytes for GIF; the rest of
            // the buffer is unused.
            byte[] header = new byte[12];
            // A single read may return fewer bytes than are available; unread slots stay zero and
            // so fail any signature whose bytes are nonzero.
            int bytesRead = is.read(header);

            // Two bytes is the length of the shortest signature (BMP); longer ones fail later in
            // startsWith on zero-filled slots.
            if (bytesRead < 2) {
                throw new InvalidFileExtensionException("파일 내용을 읽을 수 없습니다.");
            }

            boolean validSignature = false;
            switch (extension) {
                case "jpg":
                case "jpeg":
                    validSignature = startsWith(header, JPEG_SIGNATURE);
                    break;
                case "png":
                    validSignature = startsWith(header, PNG_SIGNATURE);
                    break;
                case "gif":
                    validSignature = startsWith(header, GIF_SIGNATURE_87A) || startsWith(header, GIF_SIGNATURE_89A);
                    break;
                case "bmp":
                    validSignature = startsWith(header, BMP_SIGNATURE);
                    break;
                case "webp":
                    validSignature = startsWith(header, WEBP_SIGNATURE);
                    break;
                default:
                    // Unreachable for the current image whitelist, since every allowed image
                    // extension has its own case.
                    validSignature = true; // 다른 이미지 형식은 기본 검증만
            }

            if (!validSignature) {
                log.warn("파일 시그니처 불일치 - 확장자: {}, 파일명: {}", extension, file.getOriginalFilename());
                throw new InvalidFileExtensionException("파일 내용이 확장자와 일치하지 않습니다.");
            }

        } catch (IOException e) {
            log.error("파일 검증 중 오류 발생: {}", e.getMessage());
            throw new InvalidFileExtensionException("파일 검증 중 오류가 발생했습니다.");
        }
    }

    /**
     * 파일 확장자 추출 (소문자)
     */
    public static String getExtension(String filename) {
        if (filename == null || filename.isEmpty()) {
            return "";
        }

        // Only the last dot counts, so "archive.tar.gz" gives "gz".
        int lastDotIndex = filename.lastIndexOf(".");
        // A name with no dot, or one ending in a dot such as "file.", yields "", which matches no
        // whitelist entry.
        if (lastDotIndex == -1 || lastDotIndex == filename.length() - 1) {
            return "";
        }

        return filename.substring(lastDotIndex + 1).toLowerCase();
    }

    /**
     * 파일 확장자 추출 (점 포함)
     */
    public static String getExtensionWithDot(String filename) {
        String ext = getExtension(filename);
        return ext.isEmpty() ? "" : "." + ext;
    }

    /**
     * 이중 확장자 검사 (예: file.jsp.txt, file.php.jpg)
     */
    private static boolean hasDoubleExtension(String filename) {
        if (filename == null) return false;

        // 파일명에서 마지막 확장자를 제거한 이름
        int lastDotIndex = filename.lastIndexOf(".");
        // A result of 0 means a leading dot only, as in ".htaccess", which has no middle extension
        // to check.
        if (lastDotIndex <= 0) return false;

        String nameWithoutLastExt = filename.substring(0, lastDotIndex).toLowerCase();

        // 위험한 확장자가 파일명 중간에 있는지 확인
        for (String dangerousExt : DANGEROUS_EXTENSIONS) {
            // Only the segment just before the last one is checked; in "a.php.x.jpg" the "php"
            // part is not caught.
            if (nameWithoutLastExt.endsWith("." + dangerousExt)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 바이트 배열이 특정 시그니처로 시작하는지 확인
     */
    private static boolean startsWith(byte[] data, byte[] prefix) {
        // Always false for the 12-byte header used here, since no prefix is longer than six bytes.
        if (data.length < prefix.length) {
            return false;
        }

        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * 파일명 정제 (경로 문자 제거)
     */
    public static String sanitizeFilename(String filename) {
        if (filename == null) {
            return "unnamed";
        }

        // 경로 구분자 제거 (Path Traversal 방지)
        filename = filename.replace("/", "").replace("\\", "");

        // 상위 디렉토리 참조 제거
        filename = filename.replace("..", "");

        // Null 바이트 제거
        filename = filename.replace("\0", "");

        // 앞뒤 공백 제거
        filename = filename.trim();

        // 숨김 파일 방지 (Unix에서 .으로 시작하는 파일)
        while (filename.startsWith(".")) {
            filename = filename.substring(1);
        }

        // 빈 파일명 처리
        if (filename.isEmpty()) {
            filename = "unnamed";
        }

        return filename;
    }

    /**
     * 허용된 문서 확장자 목록 반환
     */
    public static String getAllowedDocumentExtensions() {
        return joinSet(ALLOWED_DOCUMENT_EXTENSIONS, ", ");
    }

    /**
     * 허용된 이미지 확장자 목록 반환
     */
    public static String getAllowedImageExtensions() {
        return joinSet(ALLOWED_IMAGE_EXTENSIONS, ", ");
    }

    /**
     * The order follows HashSet iteration, which is unspecified, so the listed order may differ
     * between runs.
     */
    private static String joinSet(Set<String> set, String delimiter) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String item : set) {
            if (!first) {
                sb.append(delimiter);
            }
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }
}
