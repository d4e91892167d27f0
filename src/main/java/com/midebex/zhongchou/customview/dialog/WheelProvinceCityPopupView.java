/*
 * Shows a popup with two linked scroll wheels for picking a province and then a city from a region
 * configuration model. Construction runs setup, which inflates the layout, configures the window
 * and closes it on a tap above the panel. It then runs initInfo, which turns the region tree into
 * a list of province names and a map from province index to city names, and fills both wheels.
 * When a wheel stops, its listener updates mProvinceName and mCityName and posts REFRESH_VIEW. The
 * handler then reports the pair to PopupWheelViewListener.
 */
package com.midebex.zhongchou.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.bean.actbean.ProvinceBeanq;
import com.midebex.zhongchou.customview.ScrollerNumberPicker;
import com.midebex.zhongchou.model.ProvinceModel;
import com.midebex.zhongchou.model.act.Region_confActModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 省市二级联动选择器
 */
@SuppressLint({ "UseSparseArrays", "ViewConstructor" })
public class WheelProvinceCityPopupView extends PopupWindow
{

	private ScrollerNumberPicker mProvinceWheelView;
	private ScrollerNumberPicker mCityWheelView;

	private PopupWheelViewListener mPopupWheelViewListener;
	protected LayoutInflater mInflater;

	// Holds a single placeholder entry that is shown when there is no data; the handler never
	// reports it as a province.
	private ArrayList<String> mError = new ArrayList<String>();
	private ArrayList<String> mProvinceArray = new ArrayList<String>(); // 省
	// Keys are province indices 0 to n-1, matching positions on the province wheel and the id
	// passed to its endSelect.
	private Map<Integer, ArrayList<String>> mCityMap = new HashMap<Integer, ArrayList<String>>();

	private Region_confActModel mActModel;

	public WheelProvinceCityPopupView(Region_confActModel actModel,
			Activity activity, PopupWheelViewListener listener)
	{
		super(activity);
		this.mPopupWheelViewListener = listener;
		this.mActModel = actModel;

		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}

	// Serializes the bean to JSON with Gson and parses that JSON as a Region_confActModel. Only
	// fields whose JSON names match survive the conversion.
	public WheelProvinceCityPopupView(ProvinceBeanq provinceBean,
			Activity activity, PopupWheelViewListener listener)
	{
		// The REST region reply has the same shape as the mapi one, so it is read as that model.
		this(new Gson().fromJson(new Gson().toJson(provinceBean), Region_confActModel.class),
				activity, listener);
	}

	public interface PopupWheelViewListener
	{
		public void returnPrivinceCity(String privince, String city);
	}

	private void init()
	{
		setup();
		initInfo();
	}

	private void setup()
	{
		View mMenuView = mInflater.inflate(
				R.layout.popupwindow_wheel_province_city, null);

		setContentView(mMenuView);

		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.path_popwindow_anim_enterorout_window);
		this.setBackgroundDrawable(App.getApplication().getResources().getDrawable(R.drawable.transparent));

		// Consumes every touch on the root view. On release, it dismisses only when the y position
		// lies above the top of popupview_ll. For example, with that top at 300 px, a release at
		// y=120 closes the popup and one at y=400 does not.
		mMenuView.setOnTouchListener(new View.OnTouchListener() // 点击选择区域上方时关闭
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						int height = mMenuView.findViewById(R.id.popupview_ll)
								.getTop();
						int y = (int) event.getY();
						if (event.getAction() == MotionEvent.ACTION_UP)
						{
							if (y < height)
							{
								WheelProvinceCityPopupView.this.dismiss();
							}
						}
						return true;
					}
				});

		mProvinceWheelView = (ScrollerNumberPicker) mMenuView.findViewById(R.id.province);
		mCityWheelView = (ScrollerNumberPicker) mMenuView.findViewById(R.id.city);
	}

	private int provinceArraySize = 0;

	private void initInfo()
	{
		mError.add("未找到数据");

		// Province data is the child list of the first region entry, so the region list must
		// contain at least one entry; otherwise get(0) throws inside the constructor.
		List<ProvinceModel> provincelist = mActModel.getRegion_list().get(0)
				.getChild();

		// If the province list is null, size() throws and is swallowed, so provinceArraySize stays
		// 0, the loop is skipped and both wheels show the placeholder.
		try
		{
			provinceArraySize = provincelist.size();
		} catch (Exception e)
		{
		}

		for (int i = 0; i < provinceArraySize; i++)
		{
			mProvinceArray.add(provincelist.get(i).getName());

			ArrayList<String> cityArray = new ArrayList<String>();
			// Each province's child list must be non-null, because its size is read without a
			// check.
			int cityArraySize = provincelist.get(i).getChild().size();
			for (int j = 0; j < cityArraySize; j++)
			{
				cityArray.add(provincelist.get(i).getChild().get(j).getName());
			}

			mCityMap.put(i, cityArray);
		}

		// 初始化
		mProvinceWheelView
				.setData(mProvinceArray.size() > 0 ? mProvinceArray : mError);
		mProvinceWheelView.setDefault(0);

		// The city wheel starts with the cities of province 0, matching the province wheel's
		// default position.
		mCityWheelView.setData(mCityMap.size() > 0 ? mCityMap.get(0) : mError);
		mCityWheelView.setDefault(0);

		mProvinceWheelView.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener()
		{
			public void endSelect(int id, String text)
			{
				// An empty text returns before any state changes.
				if (text.equals("") || text == null)
				{
					return;
				}
				// Reloads the city wheel for province id and resets it to the top. The city name
				// becomes that list's first entry, or the placeholder when the list is empty. For
				// example, a province at id 3 with cities [A, B] sets mCityName to A.
				mCityWheelView.setData(mCityMap.size() > 0 ? mCityMap.get(id)
						: mError);
				mCityWheelView.setDefault(0);

				mProvinceName = text;
				mCityName = (mCityMap.size() > 0 && !mCityMap.get(id).isEmpty() ? mCityMap.get(id).get(0)
						: mError.get(0));

				// The result is reported through the handler, not directly. A Handler made with
				// the no-arg constructor runs handleMessage on the looper of the thread that
				// created this popup.
				Message message = new Message();
				message.what = REFRESH_VIEW;
				handler.sendMessage(message);
			}

			public void selecting(int id, String text)
			{

			}
		});

		mCityWheelView.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener()
		{
			public void endSelect(int id, String text)
			{
				if (text.equals("") || text == null)
				{
					return;
				}
				mCityName = text;

				Message message = new Message();
				message.what = REFRESH_VIEW;
				handler.sendMessage(message);
			}

			public void selecting(int id, String text)
			{
			}
		});
	}

	/**
	 * handler
	 */
	private static final int REFRESH_VIEW = 0x001;
	// Both names stay null until a wheel's endSelect fires, because setDefault(0) does not set
	// them in this code.
	private String mProvinceName;
	private String mCityName;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case REFRESH_VIEW:
				// Reports only when a listener exists and a real province has been chosen.
				// Scrolling the city wheel before the province wheel leaves mProvinceName empty,
				// so nothing is reported.
				if (mPopupWheelViewListener != null
						&& !TextUtils.isEmpty(mProvinceName)
						&& (!mProvinceName.equals("未找到数据")))
				{
					mPopupWheelViewListener.returnPrivinceCity(mProvinceName,
							mCityName);
				}
				break;
			}
		}
	};
}
