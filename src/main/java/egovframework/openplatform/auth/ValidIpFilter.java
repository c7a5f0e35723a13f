/*
 * Rejects, once per request, any request whose remote address is not in the allow list stored in
 * the database. initFilterBean fetches AllowIpRepository from the web application context when the
 * filter starts. doFilterInternal then reloads the full list on every request and compares it with
 * the caller's address. It either continues the chain or writes a 403 JSON error and stops.
 */
package egovframework.openplatform.auth;

import com.fasterxml.jackson.databind.ObjectMapper;

import egovframework.openplatform.exception.auth.NotAllowIpException;
import egovframework.openplatform.repository.admin.AllowIpRepository;
import egovframework.openplatform.vo.admin.AllowIpVO;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 클라이언트의 허용된 IP체크 Filter
 */
public class ValidIpFilter extends OncePerRequestFilter {
    private static final Logger log = LoggerFactory.getLogger(ValidIpFilter.class);
    private AllowIpRepository allowIpRepository;

    @Override
    protected void initFilterBean() throws ServletException {
        // getWebApplicationContext returns null when no root context is registered in the servlet
        // context, so the repository lookup needs one to exist when the filter starts.
        ServletContext servletContext = this.getServletContext();
        WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(servletContext);
        allowIpRepository = context.getBean(AllowIpRepository.class);
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        try {
            log.debug("필터링 시작");

            //클라이언트 IP 확인
            String clientIpAddress = request.getRemoteAddr();

            // getRemoteAddr gives the address of the directly connected peer, which is what gets
            // compared with the list.
            log.debug("접속 IP : " + clientIpAddress);

            //DB에 저장된 허용된 IP List
            List<AllowIpVO.Ip> ipList = allowIpRepository.getAllAllowIpList();

            for (AllowIpVO.Ip ip : ipList) {
                log.debug("DB에 저장된 IP : " + ip.getIp());
            }

            boolean allowed = false;
            for (AllowIpVO.Ip ip : ipList) {
                if(Objects.equals(clientIpAddress, ip.getIp())) {
                    log.debug("접속한 IP={} 와 저장된 IP={} 성공",clientIpAddress, ip.getIp());
                    allowed = true;
                }
            }

            if(!allowed){
                throw new NotAllowIpException();
            }
        } catch (NotAllowIpException e) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            response.setContentType(MediaType.APPLICATION_JSON_VALUE);
            response.setCharacterEncoding("UTF-8");

            Map<String, Object> errorDetails = new HashMap<>();
            // The client receives a JSON body holding code 9007 and the message, with status 403
            // and UTF-8 encoding.
            errorDetails.put("code", 9007);
            errorDetails.put("message", "허용되지 않은 IP 입니다.");

            ObjectMapper mapper = new ObjectMapper();
            String jsonResponse = mapper.writeValueAsString(errorDetails);

            PrintWriter out = response.getWriter();
            out.print(jsonResponse);
            out.flush();
            log.error("허용되지 않은 IP입니다.");

            // Returning here skips filterChain.doFilter, so a blocked request reaches no later
            // filter or servlet. Only NotAllowIpException is caught; a repository failure
            // propagates out of the filter.
            return;
        }

        //다음 필터로
        filterChain.doFilter(request, response);
    }
}
