/*
 * Immutable row: the constructor sets all five fields and only getters follow, so a changed row
 * needs a new instance. Arguments are stored as given, without checks.
 */
package com.valtetor.conveniencemedical.modl;

/**
 * u_user 表的一行（_id, name, age, pwd, lastlogintime）。
 */
public class User {
	private int id;
	private String name;
	private int age;
	private String pwd;
	private String lastlogintime;

	public User(int id, String name, int age, String pwd, String lastlogintime) {
		this.id = id;
		this.name = name;
		this.age = age;
		this.pwd = pwd;
		this.lastlogintime = lastlogintime;
	}

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getAge() {
		return age;
	}
	public String getPwd() {
		return pwd;
	}
	public String getLastlogintime() {
		return lastlogintime;
	}
}
