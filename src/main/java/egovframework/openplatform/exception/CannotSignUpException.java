/*
 * Unchecked exception for a rejected sign-up that carries a fixed error code and a fixed
 * user-facing message, read back through its getters.
 */
package egovframework.openplatform.exception;

//회원가입시 부적절한 값들이 들어왔을 경우.
public class CannotSignUpException extends RuntimeException {
	/**
	 * Fixed at 1006 for every instance, since no constructor sets it; this code is not among the
	 * values in the Error enum.
	 */
	int errorCode = 1006;
	String errorMessage = "회원가입에 실패하였습니다. 입력값을 확인해주세요.";
	
	
	public int getErrorCode() {
		return errorCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "CannotSignUpException [errorCode=" + errorCode + "]";
	}
}
