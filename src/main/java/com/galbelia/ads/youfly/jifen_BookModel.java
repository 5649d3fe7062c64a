/*
 * Plain holder of public fields that describe a book entry, with no behavior of its own; favo_flag
 * is its only numeric field.
 */
package com.galbelia.ads.youfly;

public class jifen_BookModel
{
	public String author;
	public String book_id;
	public String book_name;
	public String book_state_s;
	public String leading_role;
	public int favo_flag;
	public String last_update_section_title;
	public String last_update_section_url;
	public String update_time;
	public String out_book_url;
	public String out_book_pic;

	public String sort_id;
	public String introduction;

}
