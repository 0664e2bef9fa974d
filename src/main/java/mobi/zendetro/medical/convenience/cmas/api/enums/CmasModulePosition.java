/*
 * Names the menu slots where a module can be placed. The annotations mark the three plain menu
 * areas as used from 1.3 on. They mark the fixed grid slots as older positions no longer used from
 * 1.3.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("JavadocReference")
public enum CmasModulePosition {
	@AutoJavadoc(name = "快捷菜单", desc = "1.3开始使用")
	shortcut_menu,

	@AutoJavadoc(name = "主菜单", desc = "1.3开始使用")
	main_menu,

	@AutoJavadoc(name = "用户菜单", desc = "1.3开始使用")
	user_menu,

	/**
	 * The suffix digits follow the annotation text: main_menu_1_2 is row one, position two of the
	 * main menu.
	 */
	@AutoJavadoc(name = "主菜单", desc = "第一行第一个位置，旧版本(1.3开始不再使用)")
	main_menu_1_1,

	@AutoJavadoc(name = "主菜单", desc = "第一行第二个位置，旧版本(1.3开始不再使用)")
	main_menu_1_2,

	@AutoJavadoc(name = "主菜单", desc = "第一行第三个位置，旧版本(1.3开始不再使用)")
	main_menu_1_3,

	@AutoJavadoc(name = "主菜单", desc = "第二行第一个位置，旧版本(1.3开始不再使用)")
	main_menu_2_1,

	@AutoJavadoc(name = "主菜单", desc = "第二行第二个位置，旧版本(1.3开始不再使用)")
	main_menu_2_2,

	@AutoJavadoc(name = "主菜单", desc = "第二行第三个位置，旧版本(1.3开始不再使用)")
	main_menu_2_3,

	/**
	 * For user_menu the digits name group two, position one or two, rather than a row.
	 */
	@AutoJavadoc(name = "用户菜单", desc = "第二组第一个位置，旧版本(1.3开始不再使用)")
	user_menu_2_1,

	@AutoJavadoc(name = "用户菜单", desc = "第二组第二个位置，旧版本(1.3开始不再使用)")

	user_menu_2_2,

}
