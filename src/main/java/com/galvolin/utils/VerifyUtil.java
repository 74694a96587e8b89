package com.galvolin.utils;

import java.util.regex.Pattern;

/**
 * Each validator returns null when input is valid, otherwise a GalvolinString message, so
 * GalvolinString must be initialised first.
 */
public class VerifyUtil {
	/**
	 * 验证用户名，出错返回错误信息<br>
	 * 要求：大小写字母、数字的组合，或手机号
	 * @param username
	 * @return 返回出错提示
	 */
	public static String validateUsername(String username){
		if(username==null||username.trim().equals("")){
			return GalvolinString.username_blank;
		}else{
			// Allows letters only, or letters and digits where the string starts with one group
			// followed by the other; digits only, such as "12345", fail here and pass only as an
			// 11-digit number starting with 1.
			String regex = "(^[0-9]+[a-zA-Z]+[a-zA-Z0-9]*$)|(^[a-zA-Z]+[0-9]+[a-zA-Z0-9]*$)|^[a-zA-Z]+$";
			boolean match = Pattern.compile(regex).matcher(username).matches();
			if(match == false){
				String regex2 = "^1[0-9]{10}$";
				// Only the phone check trims, so "13800000000 " passes as a phone number but a
				// letter name with a trailing space fails.
				match = Pattern.compile(regex2).matcher(username.trim()).matches();
				if(match == false){
					return GalvolinString.username_format_incorrect;
				}
			}
			return null;
		}
	}

	/**
	 * 验证手机号，出错返回错误信息<br>
	 * 要求： 手机号
	 * @param mobile
	 * @return 返回出错提示
	 */
	public static String validateMobile(String mobile){
		if(mobile==null||mobile.trim().equals("")){
			return GalvolinString.mobile_blank;
		}else{
			String regex = "^1[0-9]{10}$";
			boolean match = Pattern.compile(regex).matcher(mobile.trim()).matches();
			if(match == false){
				return GalvolinString.mobile_format_incorrect;
			}
			return null;
		}
	}
	
	
	/**
	 * 验证第一次输入的密码和第二次输入密码是否一致<br>
	 * 要求：大小写字母、数字的任意组合（6-32）
	 * @param password
	 * @param conformPassword
	 * @return 返回null或者出错提示
	 */
	public static String validateConfirmPassword(String password,String conformPassword){
		if(conformPassword!=null&&!conformPassword.equals("")){
			// password must not be null here, or this throws NullPointerException; the format is
			// checked only after equality.
			if(!password.equals(conformPassword)){
				return GalvolinString.confirm_password_differ;
			}else{
				// 6 to 32 ASCII letters or digits; "abc12" (5 chars) fails, and spaces or symbols
				// always fail.
				String regex = "^[0-9A-Za-z]{6,32}$";
				boolean match = Pattern.compile(regex).matcher(conformPassword).matches();
				if(match == false){
					return GalvolinString.confirm_password_format_incorrect;
				}
				return null;
			}
		}else{
			return GalvolinString.confirm_password_blank;
		}
	}
	
	/**
	 * 验证密码，出错返回错误信息<br>
	 * 要求：大小写字母、数字的任意组合（6-32）
	 * @param password
	 * @return 返回null或者出错提示
	 */
	public static String validatePassword(String password){
		if(password==null||password.trim().equals("")){
			return GalvolinString.password_blank;
		}else{
			String regex = "^[0-9A-Za-z]{6,32}$";
			boolean match = Pattern.compile(regex).matcher(password).matches();
			System.out.println(match+"verify password : ");
			if(match == false){
				return GalvolinString.password_format_incorrect;
			}
			return null;
		}
	}
	
	/**
	 * 验证邮箱<br>
	 * 要求：合法的邮箱格式
	 * @param email
	 * @return 返回出错提示
	 */
	public static String validateEmail(String email){
		if(email==null||email.trim().equals("")){
			return GalvolinString.email_blank;
		}else{
			String regex = "^([\\w-])+(\\.[\\w-]+)*@([\\w-])+((\\.[\\w-]+)+)$";
			boolean match = Pattern.compile(regex).matcher(email).matches();
			if(match == false){
				return GalvolinString.email_format_incorrect;
			}
			return null;
		}
	}
	
	/**
	 * 验证6位验证码<br>
	 * 要求：6位数字
	 * @param code
	 * @return 返回出错提示
	 */
	public static String validateCode(String code){
		if(code==null||code.trim().equals("")){
			return GalvolinString.code_blank;
		}else{
			String regex = "^\\d{6}$";
			boolean match = Pattern.compile(regex).matcher(code).matches();
			if(match == false){
				return GalvolinString.code_format_incorrect;
			}
			return null;
		}
	}
	
	// 验证身份证号：18位数字或17位数字加x或X
	public static String validateIdCard(String code){
		// The last character may be x or X; null input throws NullPointerException because there
		// is no blank check.
		String regex = "^(\\d{18}|\\d{17}[xX])$";
		boolean match = Pattern.compile(regex).matcher(code).matches();
		if(match == false){
			return GalvolinString.please_enter_id_number;
		}
		return null;
	}
	
	public static boolean notEmpty(String str){
		if(str!=null&&!str.trim().equals("")){
			return true;
		}else{
			return false;
		}
	}
}
