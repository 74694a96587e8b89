/*
 * Holds user-facing messages, titles, hints, URLs and splash settings as public static strings
 * that other code, such as the VerifyUtil validators, reads directly. Every field starts null and
 * gets its text only when ResourcesUtil.initResources or initString runs. Until then, or when no
 * matching resource exists, the field stays null, so each message a validator returns needs its
 * resource present.
 */
package com.galvolin.utils;

/**
 * Fields must stay public, static and non-final: the loader finds them with Class.getFields, which
 * lists only public members, and writes them with Field.set(null, value), which needs a static
 * target and fails on a final one.
 */
public class GalvolinString implements NotProguard{

	/*
	 * 由ResourcesUtil从名为 tivic_<字段名> 的string资源中填充
	 */

	public static String about_content;
	public static String about_title;
	public static String account_exisit;
	public static String account_update_success;
	/**
	 * URL values such as this and service_url are held as plain resource text, and nothing here
	 * checks their form.
	 */
	public static String agreement_url;
	public static String code_blank;
	public static String code_error;
	public static String code_format_incorrect;
	public static String confirm_password_blank;
	public static String confirm_password_differ;
	public static String confirm_password_format_incorrect;
	public static String currency_cny;
	public static String detil_list_recent;
	public static String displayname_blank;
	public static String displayname_format_incorrect;
	public static String email_blank;
	public static String email_format_incorrect;
	public static String email_hint;
	public static String error_guest_pay_refused;
	public static String exit_cancel;
	public static String exit_confirm;
	public static String exit_title;
	public static String identity_authentication;
	public static String main_activity;
	/**
	 * Names match character for character, so this field pairs only with a resource named
	 * tivic_mobile_bind_exisit, and renaming either side alone leaves the field null.
	 */
	public static String mobile_bind_exisit;
	public static String mobile_bind_faild;
	public static String mobile_bind_success;
	public static String mobile_blank;
	public static String mobile_format_incorrect;
	public static String moblie_already_unbind;
	public static String moblie_unbind_success;
	public static String network_account_does_not_exist;
	public static String network_anti_addiction_error;
	public static String network_email_has_been_bound;
	public static String network_email_not_exists;
	public static String network_error_handling;
	public static String network_information_already_exists;
	public static String network_information_not_stored;
	public static String network_invalid_app;
	public static String network_invalid_information_submitted;
	public static String network_loading_identify;
	public static String network_loading_loading;
	public static String network_loading_login;
	public static String network_loading_pay;
	public static String network_login_password_incorrect;
	public static String network_mobile_has_bind;
	public static String network_mobile_invalid;
	public static String network_not_available;
	public static String network_ori_password_error;
	public static String network_parameter_error;
	public static String network_password_error;
	public static String network_pay_answer_error;
	public static String network_pay_ask_invalid;
	public static String network_pay_password_error;
	public static String network_pay_password_invalid;
	public static String network_phone_already;
	public static String network_register_username_exists;
	public static String network_timed_out;
	public static String network_unknown_error;
	public static String network_validation_failure;
	public static String password_blank;
	public static String password_format_incorrect;
	public static String password_hint;
	public static String pay_pwd_set_success;
	public static String permission_checking;
	public static String permission_need_grant;
	public static String permission_need_manual;
	public static String permission_restart;
	public static String perssion_toast_show_text;
	public static String please_enter_id_number;
	public static String please_enter_name;
	public static String qq_login;
	public static String register_faild;
	public static String reload;
	public static String seconds;
	public static String secure_question_empty_tips;
	public static String secure_question_set_success;
	public static String service_url;
	/**
	 * This duration is text like every field here, because each is filled through
	 * Resources.getString, so any numeric use needs parsing.
	 */
	public static String splash_duration;
	/**
	 * Each splash path is a separate field with its own resource, for example splash_path_3 from
	 * tivic_splash_path_3, so a sixth path needs both a new field and a new resource.
	 */
	public static String splash_path_1;
	public static String splash_path_2;
	public static String splash_path_3;
	public static String splash_path_4;
	public static String splash_path_5;
	public static String title_login;
	public static String title_login_forget_pwd;
	public static String title_login_main;
	public static String title_login_reset_pwd;
	public static String title_phoen_register;
	public static String title_register;
	public static String title_register_success;
	public static String user_guest;
	public static String weibo_login;
	public static String update;
	public static String update_check_title_net;
	public static String update_check_content_net;
	public static String update_check_title_net_error;
	public static String update_check_content_net_error;
	public static String update_success_install;
	public static String username_blank;
	public static String username_exists;
	public static String username_format_incorrect;
	public static String username_hint;
	public static String usercenter_web_url_string;
	/**
	 * A newly added field is filled too, since the loader walks whatever getFields returns rather
	 * than a fixed list.
	 */
	public static String account_pwd_set_success;
	
}
