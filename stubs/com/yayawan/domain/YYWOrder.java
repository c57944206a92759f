// Stand-in for the YaYaWan channel SDK's order: keeps the four values it is given.
package com.yayawan.domain;

public class YYWOrder {
	public String id;
	public String goods;
	public long money;
	public String ext;

	public YYWOrder(String id, String goods, long money, String ext) {
		this.id = id;
		this.goods = goods;
		this.money = money;
		this.ext = ext;
	}
}
