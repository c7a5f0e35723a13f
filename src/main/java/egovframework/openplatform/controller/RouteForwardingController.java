/*
 * Forwards each listed front-end route to /index.html inside the server, so a direct request or a
 * reload on one of these paths is answered with the same single page, which then handles the route
 * itself. Every handler returns the same forward string, and only the exact paths listed are
 * covered. Matching is case-sensitive, which is why /Super and /super each have a mapping. A new
 * client route that should load on direct access needs its own GET mapping here.
 */
package egovframework.openplatform.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class RouteForwardingController {

  /**
   * The root path is forwarded too, so / and /index.html serve the same page.
   */
  @GetMapping("/")
  public String forwardRoot() {
    return "forward:/index.html";
  }

  /**
   * Only GET requests are forwarded, so a POST to /Login is not handled by this class.
   */
  @GetMapping("/Login")
  public String forwardLogin() {
    return "forward:/index.html";
  }

  @GetMapping("/Login/LoginJoin")
  public String forwardLoginJoin() {
    return "forward:/index.html";
  }

  /**
   * Each nested path needs its own entry, since the /Notice mapping does not match
   * /Notice/Ndetail.
   */
  @GetMapping("/Notice")
  public String forwardNotice() {
    return "forward:/index.html";
  }

  @GetMapping("/Notice/Ndetail")
  public String forwardNdetail() {
    return "forward:/index.html";
  }

  @GetMapping("/Qna")
  public String forwardQna() {
    return "forward:/index.html";
  }

  @GetMapping("/Reference")
  public String forwardReference() {
    return "forward:/index.html";
  }

  @GetMapping("/Reference/ReferenceDetail")
  public String forwardReferenceDetail() {
    return "forward:/index.html";
  }

  @GetMapping("/NoticeBord/BordUpdate")
  public String forwardBordUpdate() {
    return "forward:/index.html";
  }

  @GetMapping("/Term")
  public String forwardTerm() {
    return "forward:/index.html";
  }

  @GetMapping("/NoticeBord")
  public String forwardNoticeBord() {
    return "forward:/index.html";
  }

  @GetMapping("/NoticeBord/BordDetail")
  public String forwardBordDetail() {
    return "forward:/index.html";
  }

  @GetMapping("/NoticeBord/BordRegist")
  public String forwardBordRegist() {
    return "forward:/index.html";
  }

  /**
   * In the Idea group, the listing, registration, category, writing, Kakao and detail paths each
   * map separately.
   */
  @GetMapping("/Idea")
  public String forwardIdea() {
    return "forward:/index.html";
  }

  @GetMapping("/Idea/IdeaRegist")
  public String forwardIdeaRegist() {
    return "forward:/index.html";
  }

  @GetMapping("/Idea/IdeaCategory")
  public String forwardIdeaCategory() {
    return "forward:/index.html";
  }

  @GetMapping("/Idea/IdeaCateUp")
  public String forwardIdeaCateUp() {
    return "forward:/index.html";
  }

  @GetMapping("/Idea/IdeaUpWrite")
  public String forwardIdeaUpWrite() {
    return "forward:/index.html";
  }

  @GetMapping("/Idea/IdeaWrite")
  public String forwardIdeaWrite() {
    return "forward:/index.html";
  }

  @GetMapping("/Idea/IdeaUpKakao")
  public String forwardIdeaUpKakao() {
    return "forward:/index.html";
  }

  @GetMapping("/Idea/IdeaKakao")
  public String forwardIdeaKakao() {
    return "forward:/index.html";
  }

  @GetMapping("/Idea/IdeaDetail")
  public String forwardIdeaDetail() {
    return "forward:/index.html";
  }

  @GetMapping("/Idea/IdeaRegistUp")
  public String forwardIdeaRegistUp() {
    return "forward:/index.html";
  }

  /**
   * In the AsisDevice group, each step is mapped separately, like the Idea group.
   */
  @GetMapping("/AsisDevice")
  public String forwardAsisDevice() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistRegist")
  public String forwardAsistRegist() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistUpdata")
  public String forwardAsistUpdata() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistUpCategory")
  public String forwardAsistUpCategory() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistCategory")
  public String forwardAsistCategory() {
    return "forward:/index.html";
  }

  @GetMapping("/AsistDevice/AsistUpWrite")
  public String forwardAsistUpWrite() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistWrite")
  public String forwardAsistWrite() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistupMenual")
  public String forwardAsistupMenual() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistMenual")
  public String forwardAsistMenual() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistUpKakao")
  public String forwardAsistUpKakao() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistKakao")
  public String forwardAsistKakao() {
    return "forward:/index.html";
  }

  @GetMapping("/AsisDevice/AsistDetail")
  public String forwardAsistDetail() {
    return "forward:/index.html";
  }

  /**
   * These are standalone pages with no nested routes.
   */
  @GetMapping("/Corperation")
  public String forwardCorperation() {
    return "forward:/index.html";
  }

  @GetMapping("/OpenMan")
  public String forwardOpenMan() {
    return "forward:/index.html";
  }

  @GetMapping("/Production")
  public String forwardProduction() {
    return "forward:/index.html";
  }

  @GetMapping("/Business")
  public String forwardBusiness() {
    return "forward:/index.html";
  }

  @GetMapping("/Brand")
  public String forwardBrand() {
    return "forward:/index.html";
  }

  /**
   * No login check happens here for any path, including /Mypage and the Super pages; the same
   * index.html is returned to every caller.
   */
  @GetMapping("/Mypage")
  public String forwardMypage() {
    return "forward:/index.html";
  }

  @GetMapping("/Operation")
  public String forwardOperation() {
    return "forward:/index.html";
  }

  @GetMapping("/MyRegistList")
  public String forwardMyRegistList() {
    return "forward:/index.html";
  }

  @GetMapping("/MyPost")
  public String forwardMyPost() {
    return "forward:/index.html";
  }

  @GetMapping("/MyMessage")
  public String forwardMyMessage() {
    return "forward:/index.html";
  }

  @GetMapping("/Super")
  public String forwardSuper() {
      return "forward:/index.html";
  }

  /**
   * This lowercase twin of /Super is needed because path matching distinguishes case.
   */
  @GetMapping("/super")
  public String forwardLowerCaseSuper() {
      return "forward:/index.html";
  }

  /**
   * The Super login and main pages are forwarded like the rest.
   */
  @GetMapping("/SuperLogin")
  public String forwardSuperLogin() {
      return "forward:/index.html";
  }

  @GetMapping("/SuperMain")
  public String forwardSuperMain() {
    return "forward:/index.html";
  }
}
