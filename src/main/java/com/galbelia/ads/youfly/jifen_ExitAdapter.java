/*
 * Backs a GridView with rows of icon, name, description and jifen text. Callers rebuild it with
 * clean() and then one addBook() per entry, and getView() inflates exit_item rows and loads their
 * icons through the shared XTAD_AB image loader.
 */
package com.galbelia.ads.youfly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.xt.ads.game.R;

import java.util.ArrayList;
import java.util.List;

public class jifen_ExitAdapter extends BaseAdapter
{
	private Context mContext;
	private List<jifen_BookModel> books = new ArrayList<jifen_BookModel>();

	/**
	 * Only the context is kept, for inflating rows; the GridView argument is ignored.
	 */
	public jifen_ExitAdapter(Context context, GridView gridView)
	{
		mContext = context;
	}

	/**
	 * Neither clean() nor addBook() notifies observers, so a grid already showing this adapter
	 * changes only after notifyDataSetChanged().
	 */
	public void clean()
	{
		books.clear();
	}

	public void addBook(String name, String desc, String img, String jifen)
	{
		jifen_BookModel book = new jifen_BookModel();
		book.book_name = name;
		book.introduction = desc;
		book.out_book_pic = img;
		book.book_state_s = jifen;
		books.add(book);
	}

	@Override
	public int getCount()
	{
		return books.size();
	}

	@Override
	public Object getItem(int position)
	{
		return books.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.exit_item, parent, false);
		}
		jifen_BookModel book = books.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.item_img);
		// Clearing first stops a recycled row from showing the previous entry's icon, because a
		// listener with resource ids 0 sets nothing until the new image arrives.
		icon.setImageDrawable(null);
		XTAD_AB.imageLoader.get(book.out_book_pic, ImageLoader.getImageListener(icon, 0, 0));
		((TextView) convertView.findViewById(R.id.item_name)).setText(book.book_name);
		((TextView) convertView.findViewById(R.id.item_desc)).setText(book.introduction);
		((TextView) convertView.findViewById(R.id.item_jifen)).setText(book.book_state_s);
		return convertView;
	}
}
