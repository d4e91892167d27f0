/*
 * Shows a popup soft keyboard for secret input. It is built on a TabHost that holds letter, number
 * and punctuation pages, and its keys write into a Page buffer instead of an EditText. Callers
 * configure it through the SHset methods, then call SHInitKeyboardUI, which reads the page texts
 * from the Page and builds the tabs through initTab, initCommonButton and initOpeButton, and then
 * call SHshow. Each key press adds or deletes a letter in the shared Page and posts a 0x0D06
 * message with the length and a complexity string to the caller's Handler, while the edit field
 * shows one star per letter. Dismissing the popup encrypts the buffer with PubShahaiEncrypto,
 * posts a final 0x0D08 message and undoes the window offset that SHshow applied.
 */
package com.galtazo.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.Encrypto.PubShahaiEncrypto;
import com.mitenex.softkey.lib.Page;
import com.mitenex.softkey.lib.ShaHaiSoftkey;
import com.galtazo.R;

/**
 * Extends PopupWindow, so showing and hiding go through showAtLocation and dismiss. The dismiss
 * listener set in SHInitKeyboardUI then runs on every close, including the close triggered by the
 * enter key.
 */
public class SHKeyboard extends PopupWindow {
	
	/**
	 * Tab index of the letter page inside tabHost. initTab rewrites this and the two fields below
	 * for the chosen keyboard kind; for example, letters are 0 and punctuation 1 when numbers are
	 * left out. Because these fields are static, the values from the latest initTab call are seen
	 * by every instance.
	 */
	public static int KB_CHAR = 0;
	
	public static int KB_NUM  = 1;
	
	public static int KB_PUN  = 2;

	/**
	 * Upper bound on buffered letters, checked by each key's ACTION_UP handler. It stays 0 until
	 * SHsetMaxAndMinInputLen runs, and while it is 0 no key adds a letter because the check 0 < 0
	 * fails.
	 */
	private int inputLenMax;
	
	/**
	 * Lower bound compared with the buffered length in the dismiss listener. A shorter input is
	 * reported with its length and complexity only, and nothing is encrypted.
	 */
	private int inputLenMin;
	
	/**
	 * Inclusive range accepted by SHsetMaxAndMinInputLen; any value outside it is replaced by one
	 * of these limits.
	 */
	private static final int MAX_LEGALITY_INPUT_LEN   = 50;
	
	private static final int MIN_LEGALITY_INPUT_LEN   = 1; 
	
	/**
	 * Click sound player, created only by initButtonClickSound. playBtnSound is called only when
	 * bHasTouchSound is true, and that flag is set together with creating this player.
	 */
	private MediaPlayer _mediaPlayer;
	
	private LayoutInflater inflater;
	
	/**
	 * Encryptor built on the first dismiss that has enough input and reused afterwards.
	 * SHclearKeyboardData drops it, so the next dismiss builds a new one.
	 */
	private PubShahaiEncrypto enc;
	
	/**
	 * Key texts for the four pages as returned by the Page: capitals from page 2, lower case from
	 * page 1, numbers from page 4 and punctuation from page 3. Each string's length must equal the
	 * length of the matching id array, or initCommonButton leaves that page unwired.
	 */
	private String mTextCap;
	
	private String mTextLow;
	
    private String mTextNum;
	
	private String mTextPun;
	
	/**
	 * Popup width and height in pixels. Every key size and margin, and the window shift in SHshow
	 * and on dismiss, are derived from these two values.
	 */
	private int mw;
	
	private int mh;

	/**
	 * Randomisation choices given to SHsetKeyboardRandom. They reach the Page constructor negated
	 * and are not read anywhere else.
	 */
	private boolean bRandomNum;
	
	private boolean bRandomChar;
	
	private boolean bRandomPun;

	private Context context;
	
	/**
	 * Handler from the constructor. It receives the 0x0D06 message after each edit and the 0x0D08
	 * message on dismiss; every send uses it directly, so it must not be null.
	 */
	private Handler mHandler;
	
	/**
	 * View the popup is anchored to. Its bottom edge and height feed the window offset
	 * calculations in SHshow and in the dismiss listener.
	 */
	private View rootView;
	
	/**
	 * Passed to PubShahaiEncrypto.initctx on dismiss. A non-zero result is reported under
	 * sh_time_error and no encryption happens.
	 */
	private String timeStamp;
	
	/**
	 * Button ids of the number page, keys 0 to 9. Index i is both the button wired by
	 * initCommonButton and the letter index passed to Page.addLetterToInnerCache.
	 */
	public int[] mNumIds  = new int[]{
			R.id.sh_kb_b_n_num_0,
			R.id.sh_kb_b_n_num_1,
			R.id.sh_kb_b_n_num_2,
			R.id.sh_kb_b_n_num_3,
			R.id.sh_kb_b_n_num_4,
			R.id.sh_kb_b_n_num_5,
			R.id.sh_kb_b_n_num_6,
			R.id.sh_kb_b_n_num_7,
			R.id.sh_kb_b_n_num_8,
			R.id.sh_kb_b_n_num_9};
	
	/**
	 * Letter page button ids: 26 letter keys followed by the space key, 27 in all. The same
	 * buttons serve lower and upper case; the shift button only swaps the texts and drawables
	 * attached to them.
	 */
	public int[] mLowIds = new int[]{
			R.id.sh_kb_b_l_char_0,
			R.id.sh_kb_b_l_char_1,
			R.id.sh_kb_b_l_char_2,
			R.id.sh_kb_b_l_char_3,
			R.id.sh_kb_b_l_char_4,
			R.id.sh_kb_b_l_char_5,
			R.id.sh_kb_b_l_char_6,
			R.id.sh_kb_b_l_char_7,
			R.id.sh_kb_b_l_char_8,
			R.id.sh_kb_b_l_char_9,
			R.id.sh_kb_b_l_char_10,
			R.id.sh_kb_b_l_char_11,
			R.id.sh_kb_b_l_char_12,
			R.id.sh_kb_b_l_char_13,
			R.id.sh_kb_b_l_char_14,
			R.id.sh_kb_b_l_char_15,
			R.id.sh_kb_b_l_char_16,
			R.id.sh_kb_b_l_char_17,
			R.id.sh_kb_b_l_char_18,
			R.id.sh_kb_b_l_char_19,
			R.id.sh_kb_b_l_char_20,
			R.id.sh_kb_b_l_char_21,
			R.id.sh_kb_b_l_char_22,
			R.id.sh_kb_b_l_char_23,
			R.id.sh_kb_b_l_char_24,
			R.id.sh_kb_b_l_char_25,
			R.id.sh_kb_b_space
	};
	
	/**
	 * Punctuation page button ids: 28 symbol keys plus the space key, 29 entries. They line up
	 * position for position with mBackDrawPun and mBackDrawPunHigh.
	 */
	public int[] mPuncIds = new int[]{
			R.id.sh_kb_b_p_pun_0,
			R.id.sh_kb_b_p_pun_1,
			R.id.sh_kb_b_p_pun_2,
			R.id.sh_kb_b_p_pun_3,
			R.id.sh_kb_b_p_pun_4,
			R.id.sh_kb_b_p_pun_5,
			R.id.sh_kb_b_p_pun_6,
			R.id.sh_kb_b_p_pun_7,
			R.id.sh_kb_b_p_pun_8,
			R.id.sh_kb_b_p_pun_9,
			R.id.sh_kb_b_p_pun_10,
			R.id.sh_kb_b_p_pun_11,
			R.id.sh_kb_b_p_pun_12,
			R.id.sh_kb_b_p_pun_13,
			R.id.sh_kb_b_p_pun_14,
			R.id.sh_kb_b_p_pun_15,
			R.id.sh_kb_b_p_pun_16,
			R.id.sh_kb_b_p_pun_17,
			R.id.sh_kb_b_p_pun_18,
			R.id.sh_kb_b_p_pun_19,
			R.id.sh_kb_b_p_pun_20,
			R.id.sh_kb_b_p_pun_21,
			R.id.sh_kb_b_p_pun_22,
			R.id.sh_kb_b_p_pun_23,
			R.id.sh_kb_b_p_pun_24,
			R.id.sh_kb_b_p_pun_25,
			R.id.sh_kb_b_p_pun_26,
			R.id.sh_kb_b_p_pun_27,
			R.id.sh_kb_b_space
	};
	
	/**
	 * Normal backgrounds for the punctuation keys. They go through
	 * ShaHaiSoftkey.SHrefreshPunDrawId together with the page text, and the returned array is
	 * indexed by button position.
	 */
	public int[] mBackDrawPun = new int[]{
			R.drawable.sh_kb_d_p_0,
			R.drawable.sh_kb_d_p_1,
			R.drawable.sh_kb_d_p_2,
			R.drawable.sh_kb_d_p_3,
			R.drawable.sh_kb_d_p_4,
			R.drawable.sh_kb_d_p_5,
			R.drawable.sh_kb_d_p_6,
			R.drawable.sh_kb_d_p_7,
			R.drawable.sh_kb_d_p_8,
			R.drawable.sh_kb_d_p_9,
			R.drawable.sh_kb_d_p_10,
			R.drawable.sh_kb_d_p_11,
			R.drawable.sh_kb_d_p_12,
			R.drawable.sh_kb_d_p_13,
			R.drawable.sh_kb_d_p_14,
			R.drawable.sh_kb_d_p_15,
			R.drawable.sh_kb_d_p_16,
			R.drawable.sh_kb_d_p_17,
			R.drawable.sh_kb_d_p_18,
			R.drawable.sh_kb_d_p_19,
			R.drawable.sh_kb_d_p_20,
			R.drawable.sh_kb_d_p_21,
			R.drawable.sh_kb_d_p_22,
			R.drawable.sh_kb_d_p_23,
			R.drawable.sh_kb_d_p_24,
			R.drawable.sh_kb_d_p_25,
			R.drawable.sh_kb_d_p_26,
			R.drawable.sh_kb_d_p_27,
			R.drawable.sh_kb_d_space
	};
	
	
	/**
	 * Pressed backgrounds, used when bTouchDownHighLight is on. They are kept in the same order as
	 * mBackDrawPun, so the same refresh call maps both tables alike.
	 */
	public int[] mBackDrawPunHigh = new int[]{
			R.drawable.sh_kb_d_p_0_h,
			R.drawable.sh_kb_d_p_1_h,
			R.drawable.sh_kb_d_p_2_h,
			R.drawable.sh_kb_d_p_3_h,
			R.drawable.sh_kb_d_p_4_h,
			R.drawable.sh_kb_d_p_5_h,
			R.drawable.sh_kb_d_p_6_h,
			R.drawable.sh_kb_d_p_7_h,
			R.drawable.sh_kb_d_p_8_h,
			R.drawable.sh_kb_d_p_9_h,
			R.drawable.sh_kb_d_p_10_h,
			R.drawable.sh_kb_d_p_11_h,
			R.drawable.sh_kb_d_p_12_h,
			R.drawable.sh_kb_d_p_13_h,
			R.drawable.sh_kb_d_p_14_h,
			R.drawable.sh_kb_d_p_15_h,
			R.drawable.sh_kb_d_p_16_h,
			R.drawable.sh_kb_d_p_17_h,
			R.drawable.sh_kb_d_p_18_h,
			R.drawable.sh_kb_d_p_19_h,
			R.drawable.sh_kb_d_p_20_h,
			R.drawable.sh_kb_d_p_21_h,
			R.drawable.sh_kb_d_p_22_h,
			R.drawable.sh_kb_d_p_23_h,
			R.drawable.sh_kb_d_p_24_h,
			R.drawable.sh_kb_d_p_25_h,
			R.drawable.sh_kb_d_p_26_h,
			R.drawable.sh_kb_d_p_27_h,
			R.drawable.sh_kb_d_space_h
	};
	
	
	/**
	 * Lower-case letter backgrounds in QWERTY row order: q through p, a through l, z through m,
	 * then space. SHrefreshLowCharDrawId reorders them against mTextLow.
	 */
	public int[] mBackDrawLowChar = new int[]{
			R.drawable.sh_kb_d_ch_l_q,
			R.drawable.sh_kb_d_ch_l_w,
			R.drawable.sh_kb_d_ch_l_e,
			R.drawable.sh_kb_d_ch_l_r,
			R.drawable.sh_kb_d_ch_l_t,
			R.drawable.sh_kb_d_ch_l_y,
			R.drawable.sh_kb_d_ch_l_u,
			R.drawable.sh_kb_d_ch_l_i,
			R.drawable.sh_kb_d_ch_l_o,
			R.drawable.sh_kb_d_ch_l_p,
			R.drawable.sh_kb_d_ch_l_a,
			R.drawable.sh_kb_d_ch_l_s,
			R.drawable.sh_kb_d_ch_l_d,
			R.drawable.sh_kb_d_ch_l_f,
			R.drawable.sh_kb_d_ch_l_g,
			R.drawable.sh_kb_d_ch_l_h,
			R.drawable.sh_kb_d_ch_l_j,
			R.drawable.sh_kb_d_ch_l_k,
			R.drawable.sh_kb_d_ch_l_l,
			R.drawable.sh_kb_d_ch_l_z,
			R.drawable.sh_kb_d_ch_l_x,
			R.drawable.sh_kb_d_ch_l_c,
			R.drawable.sh_kb_d_ch_l_v,
			R.drawable.sh_kb_d_ch_l_b,
			R.drawable.sh_kb_d_ch_l_n,
			R.drawable.sh_kb_d_ch_l_m,
			R.drawable.sh_kb_d_space
	};
	
	/**
	 * Pressed variants of mBackDrawLowChar, in the same order.
	 */
	public int[] mBackDrawLowCharHigh = new int[]{
			R.drawable.sh_kb_d_ch_l_q_h,
			R.drawable.sh_kb_d_ch_l_w_h,
			R.drawable.sh_kb_d_ch_l_e_h,
			R.drawable.sh_kb_d_ch_l_r_h,
			R.drawable.sh_kb_d_ch_l_t_h,
			R.drawable.sh_kb_d_ch_l_y_h,
			R.drawable.sh_kb_d_ch_l_u_h,
			R.drawable.sh_kb_d_ch_l_i_h,
			R.drawable.sh_kb_d_ch_l_o_h,
			R.drawable.sh_kb_d_ch_l_p_h,
			R.drawable.sh_kb_d_ch_l_a_h,
			R.drawable.sh_kb_d_ch_l_s_h,
			R.drawable.sh_kb_d_ch_l_d_h,
			R.drawable.sh_kb_d_ch_l_f_h,
			R.drawable.sh_kb_d_ch_l_g_h,
			R.drawable.sh_kb_d_ch_l_h_h,
			R.drawable.sh_kb_d_ch_l_j_h,
			R.drawable.sh_kb_d_ch_l_k_h,
			R.drawable.sh_kb_d_ch_l_l_h,
			R.drawable.sh_kb_d_ch_l_z_h,
			R.drawable.sh_kb_d_ch_l_x_h,
			R.drawable.sh_kb_d_ch_l_c_h,
			R.drawable.sh_kb_d_ch_l_v_h,
			R.drawable.sh_kb_d_ch_l_b_h,
			R.drawable.sh_kb_d_ch_l_n_h,
			R.drawable.sh_kb_d_ch_l_m_h,
			R.drawable.sh_kb_d_space_h
	};
	
	
	/**
	 * Capital letter backgrounds in the same QWERTY order. SHrefreshUpperCharDrawId maps them
	 * against mTextCap when shift turns capitals on.
	 */
	public int[] mBackDrawUpperChar = new int[]{
			R.drawable.sh_kb_d_ch_u_q,
			R.drawable.sh_kb_d_ch_u_w,
			R.drawable.sh_kb_d_ch_u_e,
			R.drawable.sh_kb_d_ch_u_r,
			R.drawable.sh_kb_d_ch_u_t,
			R.drawable.sh_kb_d_ch_u_y,
			R.drawable.sh_kb_d_ch_u_u,
			R.drawable.sh_kb_d_ch_u_i,
			R.drawable.sh_kb_d_ch_u_o,
			R.drawable.sh_kb_d_ch_u_p,
			R.drawable.sh_kb_d_ch_u_a,
			R.drawable.sh_kb_d_ch_u_s,
			R.drawable.sh_kb_d_ch_u_d,
			R.drawable.sh_kb_d_ch_u_f,
			R.drawable.sh_kb_d_ch_u_g,
			R.drawable.sh_kb_d_ch_u_h,
			R.drawable.sh_kb_d_ch_u_j,
			R.drawable.sh_kb_d_ch_u_k,
			R.drawable.sh_kb_d_ch_u_l,
			R.drawable.sh_kb_d_ch_u_z,
			R.drawable.sh_kb_d_ch_u_x,
			R.drawable.sh_kb_d_ch_u_c,
			R.drawable.sh_kb_d_ch_u_v,
			R.drawable.sh_kb_d_ch_u_b,
			R.drawable.sh_kb_d_ch_u_n,
			R.drawable.sh_kb_d_ch_u_m,
			R.drawable.sh_kb_d_space
	};
	
	public int[] mBackDrawUpperCharHigh = new int[]{
			R.drawable.sh_kb_d_ch_u_q_h,
			R.drawable.sh_kb_d_ch_u_w_h,
			R.drawable.sh_kb_d_ch_u_e_h,
			R.drawable.sh_kb_d_ch_u_r_h,
			R.drawable.sh_kb_d_ch_u_t_h,
			R.drawable.sh_kb_d_ch_u_y_h,
			R.drawable.sh_kb_d_ch_u_u_h,
			R.drawable.sh_kb_d_ch_u_i_h,
			R.drawable.sh_kb_d_ch_u_o_h,
			R.drawable.sh_kb_d_ch_u_p_h,
			R.drawable.sh_kb_d_ch_u_a_h,
			R.drawable.sh_kb_d_ch_u_s_h,
			R.drawable.sh_kb_d_ch_u_d_h,
			R.drawable.sh_kb_d_ch_u_f_h,
			R.drawable.sh_kb_d_ch_u_g_h,
			R.drawable.sh_kb_d_ch_u_h_h,
			R.drawable.sh_kb_d_ch_u_j_h,
			R.drawable.sh_kb_d_ch_u_k_h,
			R.drawable.sh_kb_d_ch_u_l_h,
			R.drawable.sh_kb_d_ch_u_z_h,
			R.drawable.sh_kb_d_ch_u_x_h,
			R.drawable.sh_kb_d_ch_u_c_h,
			R.drawable.sh_kb_d_ch_u_v_h,
			R.drawable.sh_kb_d_ch_u_b_h,
			R.drawable.sh_kb_d_ch_u_n_h,
			R.drawable.sh_kb_d_ch_u_m_h,
			R.drawable.sh_kb_d_space_h
	};
	
	
	
	/**
	 * Number backgrounds ordered 1 to 9 and then 0, unlike mNumIds, which runs 0 to 9.
	 * SHrefreshNumDrawId receives this table with mTextNum and returns the per-button order.
	 */
	public int[] mBackDrawNum = new int[]{
			R.drawable.sh_kb_d_num_1,
			R.drawable.sh_kb_d_num_2,
			R.drawable.sh_kb_d_num_3,
			R.drawable.sh_kb_d_num_4,
			R.drawable.sh_kb_d_num_5,
			R.drawable.sh_kb_d_num_6,
			R.drawable.sh_kb_d_num_7,
			R.drawable.sh_kb_d_num_8,
			R.drawable.sh_kb_d_num_9,
			R.drawable.sh_kb_d_num_0
	};
	
	public int[] mBackDrawNumHigh = new int[]{
			R.drawable.sh_kb_d_num_1_h,
			R.drawable.sh_kb_d_num_2_h,
			R.drawable.sh_kb_d_num_3_h,
			R.drawable.sh_kb_d_num_4_h,
			R.drawable.sh_kb_d_num_5_h,
			R.drawable.sh_kb_d_num_6_h,
			R.drawable.sh_kb_d_num_7_h,
			R.drawable.sh_kb_d_num_8_h,
			R.drawable.sh_kb_d_num_9_h,
			R.drawable.sh_kb_d_num_0_h
	};
	
	/**
	 * When true, ACTION_DOWN swaps a key to its pressed drawable; when false, the key keeps or
	 * resets its normal drawable.
	 */
	private boolean bTouchDownHighLight = false; 
	
	/**
	 * Set through SHsetHasTouchSound; it guards every playBtnSound call.
	 */
	private boolean bHasTouchSound = false;
	
	// 键盘类型：15 全部，13 数字+符号，14 字母+符号，11 字母+数字，1 数字，2 字母，4 符号
	private int iKbKindFlag = 0x01 | 0x02 | 0x04 | 0x08;  

	/**
	 * Input buffer shared by every key, delete and dismiss handler. It holds the typed letters and
	 * supplies the page texts, length, complexity and hash. It is created by SHsetKeyboardRandom,
	 * or by SHInitKeyboardUI if SHsetKeyboardRandom was not called.
	 */
	private Page cache;
	
	private Activity activity;

    /**
     * Root of the inflated layout, set as the popup content. The tab switching handlers read and
     * change its current tab.
     */
    private TabHost tabHost;

    /**
     * Inflated layout for the chosen keyboard kind. Handlers look up the sibling page views in it
     * to refresh their top buttons.
     */
    private View layout_2;
	
	/**
	 * Tab index used to highlight the top buttons on the first build. It is never assigned in this
	 * class, so it stays 0 and the first tab's button starts highlighted.
	 */
	private int defaultShowPage;
	
	/**
	 * Only stores its arguments; no view is built until SHInitKeyboardUI. The Activity is needed
	 * for the window attributes, the input method service and the audio service.
	 */
	public SHKeyboard(Activity act, Context context, View rootView, int w, int h,
			Handler mha) {
			super(context);
			this.context = context;
	        this.mw = w;
	        this.mh = h;
			this.mHandler = mha;
			this.rootView = rootView;
			this.activity=act;
	}
	
	/**
	 * Switches the library's debug mode through static Page calls, so the setting is not tied to
	 * this keyboard's buffer.
	 */
	public void SHsetDebugMode(boolean bDebug){
		if(bDebug){
			Page.openDebug();
		}else{
			Page.closeDebug();
		}
	}
	
	/**
	 * Accepts only the seven combinations that initTab knows and falls back to all pages
	 * otherwise; for example, 0x08 alone, or 0x01|0x02 without 0x08, becomes 0x0F. Must be called
	 * before SHInitKeyboardUI, which reads the flag when it inflates the layout.
	 */
	public void SHsetKeyboardKind(int kbFlag) {
		boolean isError = (kbFlag != (0x01 | 0x02 | 0x04 | 0x08)) && 
				(kbFlag != (0x01 | 0x04 | 0x08)) && 
				 (kbFlag != (0x02 | 0x04 | 0x08)) &&
				 (kbFlag != (0x01 | 0x02 | 0x08)) &&
				 (kbFlag != 0x02) &&
				 (kbFlag != 0x01) &&
				 (kbFlag != 0x04);
		if(isError){
			iKbKindFlag = 0x01 | 0x02 | 0x04 | 0x08;
		}else{
			iKbKindFlag = kbFlag;
		}
	}
	
	/**
	 * Turning sound on creates a new MediaPlayer and sets the music stream to a third of its
	 * maximum on every call. Turning it off only clears the flag.
	 */
	public void SHsetHasTouchSound(boolean bTouchSound){
		bHasTouchSound = bTouchSound;
		if(bHasTouchSound){
			initButtonClickSound();
		}
	}
	
	/**
	 * Must be set before the popup is dismissed with enough input, because the dismiss listener
	 * hands it to the encryptor.
	 */
	public void SHsetTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	
	public static String SHgetVersion() {
		return ShaHaiSoftkey.getVersion();
	}
	
	/**
	 * Replaces the input buffer with a fresh Page, so anything typed before is lost. Call it
	 * before SHInitKeyboardUI so that the page texts are read from this Page.
	 */
	public void SHsetKeyboardRandom(boolean randomNum, boolean randomChar, boolean randomPun) {
		this.bRandomNum = randomNum;
		this.bRandomChar = randomChar;
		this.bRandomPun = randomPun;
		this.cache = new Page(!bRandomNum,!bRandomChar,!bRandomPun);
	}
	
	public void SHsetTouchDownHighLight(boolean bHighLight){
		bTouchDownHighLight = bHighLight;
	}

	/**
	 * Clamps each bound into 1 to 50, then puts them in order. Example: (60, 8) gives max 50 and
	 * min 8. (4, 10) first stores 4 and 10, and the swap then yields max 10 and min 4. (0, 0)
	 * gives max 50 and min 1.
	 */
	public void SHsetMaxAndMinInputLen(int maxLen, int minLen) {
		if(maxLen >= MIN_LEGALITY_INPUT_LEN && maxLen <= MAX_LEGALITY_INPUT_LEN) {
			this.inputLenMax = maxLen;
		} 
		if(maxLen > MAX_LEGALITY_INPUT_LEN || maxLen < MIN_LEGALITY_INPUT_LEN) {
			this.inputLenMax = MAX_LEGALITY_INPUT_LEN;
		}
		if(minLen >= MIN_LEGALITY_INPUT_LEN && minLen <= MAX_LEGALITY_INPUT_LEN) {
			this.inputLenMin = minLen; 
		}
		if(minLen > MAX_LEGALITY_INPUT_LEN || minLen < MIN_LEGALITY_INPUT_LEN) {
			this.inputLenMin = MIN_LEGALITY_INPUT_LEN;
		}
		// Swap step, so that inputLenMin never exceeds inputLenMax whatever order the caller used.
		int tempMin = this.inputLenMax >= this.inputLenMin ?  this.inputLenMin : this.inputLenMax;
		int tempMax = this.inputLenMax >= this.inputLenMin ?  this.inputLenMax : this.inputLenMin;
		this.inputLenMax = tempMax;
		this.inputLenMin = tempMin;
	}
	
	public int SHgetMaxInputLen() {
		return this.inputLenMax;
	}
	
	public int SHgetMinInputLen() {
		return this.inputLenMin;
	}
		
	/**
	 * Static helpers that read result fields out of the Message delivered to the Handler by
	 * forwarding it to ShaHaiSoftkey together with the caller's StringBuffer.
	 */
	public static String SHGetCryError(Message membuff,StringBuffer cydata)
	{   
		return ShaHaiSoftkey.SHGetCryError(membuff, cydata);
	}
	
	public static String SHGetInputHash(Message membuff,StringBuffer cydata)
	{
		return ShaHaiSoftkey.SHGetInputHash(membuff, cydata);
	}
	
	public static String SHGetTimeError(Message membuff,StringBuffer cydata)
	{
		return ShaHaiSoftkey.SHGetTimeError(membuff, cydata);
	}
	
	// 获取加密数据
	public static String SHGetCryData(Message membuff, StringBuffer cydata){
		return ShaHaiSoftkey.SHGetCryData(membuff, cydata);
	}
	
	// 获取输入密码的长度
	public static int SHGetInputLength(Message membuff, StringBuffer cydata) {
		return ShaHaiSoftkey.SHGetInputLength(membuff, cydata);
	}
	
	// 获取密码的复杂度
	public static String SHGetInputDegree(Message membuff, StringBuffer cydata) {
		return ShaHaiSoftkey.SHGetInputDegree(membuff, cydata);
	}
	
	/**
	 * Dismissing a shown popup fires the listener set in SHInitKeyboardUI, so hiding posts the
	 * final 0x0D08 message and restores the window offset.
	 */
	public void SHhiddenKeyboard(){
		this.dismiss();
	}
	
	/**
	 * Empties the buffer and refreshes the Page. Dropping the encryptor makes the next dismiss
	 * create and initialise a new one. No key view is rebuilt here.
	 */
	public void SHclearKeyboardData(){
		if(cache!=null){
			cache.cleanAllLetterFromInnerCache();
			cache.refresh();
		}
		if(enc!=null){
			enc = null;
		}
	}
	
	/**
	 * Must run after SHsetKeyboardKind and SHsetKeyboardRandom and before SHshow. It pulls the
	 * four page texts from the Page, builds the tabs for the current kind, and sets the popup's
	 * size, content and behaviour.
	 */
	public void SHInitKeyboardUI(){
		inflater = LayoutInflater.from(context);
		// Without SHsetKeyboardRandom, a default Page is made here with all three arguments false.
		if(cache == null){
			cache = new Page(false,false,false);
		}
	 	mTextCap = cache.getLetterFromPage(2);
	  	mTextLow = cache.getLetterFromPage(1);
	 	mTextNum = cache.getLetterFromPage(4);
	 	mTextPun = cache.getLetterFromPage(3) ;
		initTab();
		// Size comes from the constructor's w and h, the same mw and mh that every key dimension
		// is derived from.
		this.setWidth(mw);
		this.setHeight(mh);
		this.setContentView(tabHost);
		// On each dismiss, reports the outcome through one 0x0D08 message. Input that is too short
		// yields only sh_input_length and sh_complex_degree. Otherwise the encryptor is
		// initialised with timeStamp, and either sh_time_error, sh_cry_error, or sh_cry_data with
		// sh_input_hash is added.
		this.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				Message membuff = new Message();
				// Code 0x0D08 is used only for this final result, while per-key updates use
				// 0x0D06, so the handler can tell the two kinds of message apart.
				membuff.what = 0x0D08;

				Bundle data = new Bundle();
				// Example: with a minimum length of 6 and 4 letters typed, nothing is encrypted
				// and the caller receives length 4 and the complexity string.
				if(SHgetMinInputLen() > cache.getOriLength())  
				{    
					data.putInt("sh_input_length", cache.getOriLength());
					data.putString("sh_complex_degree", ShaHaiSoftkey.SHComputerDegree(cache));
				}else{
					if(enc == null) {
						enc = new PubShahaiEncrypto();
					} 
					String time = timeStamp;
					int irt = enc.initctx(time);
					StringBuffer recBuf = new StringBuffer();
					// An initialisation failure returns early, so this branch repeats the message
					// send and the window restore done at the end of the listener. Without them
					// the caller would get no result and the activity would stay shifted.
					if(irt != 0){
						data.putString("sh_time_error",String.valueOf(irt));
						data.putInt("sh_input_length", cache.getOriLength());
						data.putString("sh_complex_degree", ShaHaiSoftkey.SHComputerDegree(cache));
						membuff.setData(data);
						mHandler.sendMessage(membuff);
						WindowManager.LayoutParams lpErr = activity.getWindow().getAttributes();
						lpErr.y = lpErr.y + (mh - rootView.getBottom());
						activity.getWindow().setAttributes(lpErr);
						return;
					}
					// A negative result counts as an encryption failure. Zero or positive means
					// recBuf holds the output, which is sent as sh_cry_data together with the
					// hash.
					int ire = enc.encrypt_re(cache, recBuf);
					if (ire < 0) {
					    data.putString("sh_cry_error",String.valueOf(ire));
					    data.putInt("sh_input_length", cache.getOriLength());
					    data.putString("sh_complex_degree", ShaHaiSoftkey.SHComputerDegree(cache));
					}else{
						data.putString("sh_cry_data", recBuf.toString());
					    data.putInt("sh_input_length", cache.getOriLength());
						data.putString("sh_complex_degree", ShaHaiSoftkey.SHComputerDegree(cache));
						data.putString("sh_input_hash", ShaHaiSoftkey.SHComputerHash(cache));
					}
				}
				membuff.setData(data);
				mHandler.sendMessage(membuff);
				
				// Adds back the mh minus rootView bottom difference that SHshow subtracted from
				// the window's y, so show and dismiss must stay paired.
				WindowManager.LayoutParams layoutParams=activity.getWindow().getAttributes(); 
				int oy=layoutParams.y;
				int diff=mh-rootView.getBottom();
				layoutParams.y = oy+diff;  
				activity.getWindow().setAttributes(layoutParams);  
			}
		});
		// Not focusable, so the activity keeps focus and the popup never requests the system input
		// method; touches outside the popup are reported to it as well.
		setFocusable(false);
		setTouchable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.sh_kb_animation);
		// A transparent ColorDrawable gives the popup a background without drawing anything.
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
		this.update();
	}

	
	/**
	 * Hides the system input method for inputEt, shifts the activity window by mh minus rootView's
	 * bottom, and then shows the popup at the bottom centre. For a full-screen activity the y
	 * offset is 0; otherwise offy accounts for the status bar and the visible frame.
	 */
	public void SHshow(EditText inputEt, boolean bActivityFullScreen){
		if(inputEt != null){
			InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(inputEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		
		WindowManager.LayoutParams layoutParams=activity.getWindow().getAttributes(); 
		int oy=layoutParams.y;
		int diff=mh-rootView.getBottom();
		Rect outRect = new Rect();  
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);  
		// Example: mh 700 and a rootView bottom of 1800 give a diff of -1100, so y grows by 1100;
		// the dismiss listener adds the same diff back.
		layoutParams.y = oy-diff;  
		activity.getWindow().setAttributes(layoutParams);  
		// offy is the rootView height plus the status bar height plus the visible frame top, minus
		// the display height. For example, 1700 + 60 + 60 - 1920 gives -100, which is passed as
		// the y offset from the bottom.
		int offy=rootView.getHeight()+getStatusBarHeight(context)+outRect.top-activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		if(bActivityFullScreen){
			this.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}else{
			this.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offy);
		}
		this.update();
	}	
	
	/**
	 * Reads the status bar height through reflection on the platform's internal dimen class. Any
	 * failure is printed and 0 is returned, which only makes the non-full-screen offset in SHshow
	 * smaller.
	 */
	static int getStatusBarHeight(Context context) {  
	  	int statusBarHeight = 0;  
	  	try {  
	        Class<?> c = Class.forName("com.android.internal.R$dimen");  
	        Object obj = c.newInstance();  
	        int x = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());  
	        statusBarHeight = context.getResources().getDimensionPixelSize(x);  
	  	} catch (Exception e1) {  
	        e1.printStackTrace();  
	  	}  
	  	return statusBarHeight;  
	}  
	
	/**
	 * Creates the player for the click sound and sets the music stream to a third of its maximum;
	 * for example, a maximum of 15 gives 5 with integer division. This changes the device's stream
	 * volume, not only this player's.
	 */
	private void initButtonClickSound(){
		_mediaPlayer = MediaPlayer.create(context, R.raw.sh_kb_click_sound) ;
		AudioManager am;
		am= (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int max=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, max/3, AudioManager.FLAG_ALLOW_RINGER_MODES);
	}
	
	/**
	 * Restarts the shared player on every key. Callers check bHasTouchSound first, because the
	 * player exists only after sound was enabled.
	 */
	private void playBtnSound(){
		_mediaPlayer.start();
	}

	/**
	 * Picks a layout for iKbKindFlag, registers one tab per page it contains, assigns the static
	 * page indices in tab order, and wires each page's keys and operation buttons. The page text
	 * and base drawables go to the library first to get the per-button drawable order, because the
	 * drawable array must line up with the key texts.
	 */
	private void initTab() {
		if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08)) {
			layout_2 = inflater.inflate(R.layout.sh_keyboard_all, null);
		}else if(iKbKindFlag == (0x01 | 0x04 | 0x08)){
			layout_2 = inflater.inflate(R.layout.sh_keyboard_two_num_pun, null);	
		}else if(iKbKindFlag == (0x02 | 0x04 | 0x08)){
			layout_2 = inflater.inflate(R.layout.sh_keyboard_two_char_pun, null);
		}else if(iKbKindFlag == (0x01 | 0x02 | 0x08)){
			layout_2 = inflater.inflate(R.layout.sh_keyboard_two_char_num, null);	
		}else if(iKbKindFlag == (0x02)){
			layout_2 = inflater.inflate(R.layout.sh_keyboard_o_char, null);	
		}else if(iKbKindFlag == 0x01){
			layout_2 = inflater.inflate(R.layout.sh_keyboard_o_num, null);	
		}else if(iKbKindFlag == 0x04){
			layout_2 = inflater.inflate(R.layout.sh_keyboard_o_pun, null);	
		}else{
			// Any other flag leaves initTab without building tabs.
			System.err.println("iKbkindflag error ");
			return;
		}
		
		// setup() is required before addTab when the TabHost comes from an inflated layout rather
		// than a TabActivity.
		tabHost = (TabHost)layout_2.findViewById(android.R.id.tabhost);
	    tabHost.setup();
	    if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08)) {
	   	   	// Indicators are empty because switching is done by each page's own jump buttons. The
	   	   	// order of the addTab calls defines the indices stored in KB_CHAR, KB_NUM and KB_PUN.
	   	   	tabHost.addTab(tabHost.newTabSpec("char").setIndicator("").setContent(R.id.sh_kb_lay_char));
	   		tabHost.addTab(tabHost.newTabSpec("num").setIndicator("").setContent(R.id.sh_kb_lay_num));
	   		tabHost.addTab(tabHost.newTabSpec("pun").setIndicator("").setContent(R.id.sh_kb_lay_pun));
	   		KB_CHAR = 0;
	   		KB_NUM  = 1;
	   		KB_PUN  = 2;
	   		
	   		View lowView = layout_2.findViewById (R.id.sh_kb_lay_char);
	   		// Normal and pressed tables go through the same refresh with mTextLow, so each key's
	   		// pressed drawable matches its normal one.
	   		int[] tDrawCharIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
			int[] tDrawCharHighIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
			initCommonButton(mLowIds, mTextLow, tDrawCharIds, tDrawCharHighIds,cache, lowView, 1);
			initOpeButton(cache, lowView,1, defaultShowPage);
			
			View numView = layout_2.findViewById (R.id.sh_kb_lay_num);
			int[] tDrawNumIds= ShaHaiSoftkey.SHrefreshNumDrawId(mTextNum, mBackDrawNum);
			int[] tDrawNumHighIds= ShaHaiSoftkey.SHrefreshNumDrawId(mTextNum, mBackDrawNumHigh);
			initCommonButton(mNumIds, mTextNum, tDrawNumIds, tDrawNumHighIds,cache, numView, 4);
			initOpeButton(cache, numView, 4, defaultShowPage);
			
			View punView = layout_2.findViewById (R.id.sh_kb_lay_pun);
			int[] tDrawPunIds = ShaHaiSoftkey.SHrefreshPunDrawId(mTextPun, mBackDrawPun);
			int[] tDrawPunHighIds = ShaHaiSoftkey.SHrefreshPunDrawId(mTextPun, mBackDrawPunHigh);
			initCommonButton(mPuncIds, mTextPun, tDrawPunIds, tDrawPunHighIds,cache, punView, 3);
			initOpeButton(cache, punView, 3, defaultShowPage);
			
	     }else if(iKbKindFlag == (0x01 | 0x04 | 0x08)){
		    tabHost.addTab(tabHost.newTabSpec("num").setIndicator("").setContent(R.id.sh_kb_lay_num));
			tabHost.addTab(tabHost.newTabSpec("pun").setIndicator("").setContent(R.id.sh_kb_lay_pun));
			KB_NUM  = 0;
			KB_PUN  = 1;
			View numView = layout_2.findViewById (R.id.sh_kb_lay_num);
			int[] tDrawNumIds= ShaHaiSoftkey.SHrefreshNumDrawId(mTextNum, mBackDrawNum);
			int[] tDrawNumHighIds= ShaHaiSoftkey.SHrefreshNumDrawId(mTextNum, mBackDrawNumHigh);
			initCommonButton(mNumIds, mTextNum, tDrawNumIds, tDrawNumHighIds,cache, numView, 4);
			initOpeButton(cache, numView, 4, defaultShowPage);
			
			View punView = layout_2.findViewById (R.id.sh_kb_lay_pun);
			int[] tDrawPunIds = ShaHaiSoftkey.SHrefreshPunDrawId(mTextPun, mBackDrawPun);
			int[] tDrawPunHighIds = ShaHaiSoftkey.SHrefreshPunDrawId(mTextPun, mBackDrawPunHigh);
			initCommonButton(mPuncIds, mTextPun, tDrawPunIds, tDrawPunHighIds,cache, punView, 3);
			initOpeButton(cache, punView, 3, defaultShowPage);
			
	    }else if(iKbKindFlag == (0x02 | 0x04 | 0x08)){
		    tabHost.addTab(tabHost.newTabSpec("char").setIndicator("").setContent(R.id.sh_kb_lay_char));
			tabHost.addTab(tabHost.newTabSpec("pun").setIndicator("").setContent(R.id.sh_kb_lay_pun));
			KB_CHAR  = 0;
			KB_PUN  = 1;
			View lowView = layout_2.findViewById (R.id.sh_kb_lay_char);
			int[] tDrawCharIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
			int[] tDrawCharHighIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
			initCommonButton(mLowIds, mTextLow, tDrawCharIds, tDrawCharHighIds,cache, lowView, 1);
			initOpeButton(cache, lowView, 1, defaultShowPage);
						
			View punView = layout_2.findViewById (R.id.sh_kb_lay_pun);
			int[] tDrawPunIds = ShaHaiSoftkey.SHrefreshPunDrawId(mTextPun, mBackDrawPun);
			int[] tDrawPunHighIds = ShaHaiSoftkey.SHrefreshPunDrawId(mTextPun, mBackDrawPunHigh);
			initCommonButton(mPuncIds, mTextPun, tDrawPunIds, tDrawPunHighIds,cache, punView, 3);
			initOpeButton(cache, punView, 3, defaultShowPage);
			
	    }else if(iKbKindFlag == (0x01 | 0x02 | 0x08)){
		    tabHost.addTab(tabHost.newTabSpec("char").setIndicator("").setContent(R.id.sh_kb_lay_char));
			tabHost.addTab(tabHost.newTabSpec("num").setIndicator("").setContent(R.id.sh_kb_lay_num));
			KB_CHAR  = 0;
			KB_NUM  = 1;
			View lowView = layout_2.findViewById (R.id.sh_kb_lay_char);
			int[] tDrawCharIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
			int[] tDrawCharHighIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
			initCommonButton(mLowIds, mTextLow, tDrawCharIds, tDrawCharHighIds,cache, lowView, 1);
			initOpeButton(cache, lowView, 1, defaultShowPage);

			View numView = layout_2.findViewById (R.id.sh_kb_lay_num);
			int[] tDrawNumIds= ShaHaiSoftkey.SHrefreshNumDrawId(mTextNum, mBackDrawNum);
			int[] tDrawNumHighIds= ShaHaiSoftkey.SHrefreshNumDrawId(mTextNum, mBackDrawNumHigh);
			initCommonButton(mNumIds, mTextNum, tDrawNumIds, tDrawNumHighIds,cache, numView, 4);
			initOpeButton(cache, numView, 4, defaultShowPage);
			
	    }else if(iKbKindFlag == (0x02)){
		    tabHost.addTab(tabHost.newTabSpec("char").setIndicator("").setContent(R.id.sh_kb_lay_char));
			KB_CHAR = 0;
			View lowView = layout_2.findViewById (R.id.sh_kb_lay_char);
			int[] tDrawCharIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
			int[] tDrawCharHighIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
			initCommonButton(mLowIds, mTextLow, tDrawCharIds, tDrawCharHighIds,cache, lowView, 1);
			initOpeButton(cache, lowView, 1, defaultShowPage);
			
	    }else if(iKbKindFlag == 0x01){
			tabHost.addTab(tabHost.newTabSpec("num").setIndicator("").setContent(R.id.sh_kb_lay_num));
			KB_NUM = 0;
			View numView = layout_2.findViewById (R.id.sh_kb_lay_num);
			int[] tDrawNumIds= ShaHaiSoftkey.SHrefreshNumDrawId(mTextNum, mBackDrawNum);
			int[] tDrawNumHighIds= ShaHaiSoftkey.SHrefreshNumDrawId(mTextNum, mBackDrawNumHigh);
			initCommonButton(mNumIds, mTextNum, tDrawNumIds, tDrawNumHighIds,cache, numView, 4);
			initOpeButton(cache, numView, 4, defaultShowPage);
			
	    }else if(iKbKindFlag == 0x04){
			tabHost.addTab(tabHost.newTabSpec("pun").setIndicator("").setContent(R.id.sh_kb_lay_pun));
			
			KB_PUN = 0;
			View punView = layout_2.findViewById (R.id.sh_kb_lay_pun);
			int[] tDrawPunIds = ShaHaiSoftkey.SHrefreshPunDrawId(mTextPun, mBackDrawPun);
			int[] tDrawPunHighIds = ShaHaiSoftkey.SHrefreshPunDrawId(mTextPun, mBackDrawPunHigh);
			initCommonButton(mPuncIds, mTextPun, tDrawPunIds, tDrawPunHighIds,cache, punView, 3);
			initOpeButton(cache, punView, 3, defaultShowPage);
	    }
	    
	    // Starts on the first added page, matching the 0 in defaultShowPage used for the initial
	    // highlights.
	    tabHost.setCurrentTab(0);
	}

	
	/**
	 * Sizes and wires the non-letter controls of one page view: logo, star field, top page
	 * buttons, shift, enter, delete and bottom page buttons. Any lookup may return null, because
	 * not every layout has every control. After a page switch it is re-run for the sibling pages,
	 * replacing their listeners and updating, through curTabIndex, which top button is
	 * highlighted.
	 */
	private void initOpeButton(final  Page cache,final View curView, final int flagPage, int curTabIndex) {
		// Key sizes are fractions of the popup: with mw 1080 and mh 700, th is 99, tw 86, rightPad
		// 21 and bottomPad 12.
		int th = (int) (mh * 0.142f);
		int tw = (int) (mw * 0.08f);
		int rightPad = (int) (mw * 0.02f);
		int bottomPad = (int) (th * 0.125f);
		
		// Single-page kinds have no row of top buttons, so their keys are taller: 0.185 × 700
		// gives 129.
		if(iKbKindFlag == 0x02 || iKbKindFlag == 0x01 || iKbKindFlag == 0x04){
			th = (int) (mh * 0.185f);
		}
		
		// The number page has wide keys: 0.31 × 1080 gives 334, and rightPad becomes 1080 × 0.07 ×
		// 0.24, which is 18.
		if(flagPage == 4){
			tw = (int) (mw * 0.31f);
			rightPad = (int) (mw * 0.07f*0.24f);
		}
	
		Button btnLogo = (Button) curView.findViewById(R.id.sh_kb_b_logo);
		if(btnLogo != null){
			// The logo takes the operation key size with no margins.
			RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) btnLogo.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			lp.width = tw;
			lp.height = th;
			btnLogo.setLayoutParams(lp);
		}
		
		final EditText etShow = (EditText) curView.findViewById(R.id.sh_kb_et_show_input);
		if(etShow != null){
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) etShow.getLayoutParams();
			// The star field spans 96% of the width, with a height equal to one key row.
			lp.setMargins(mw / 50, mh / 100, mw / 50, mh / 50);
			lp.height = (int)(mh * 0.142f);
			lp.width = (int)(mw * 0.96);
			etShow.setLayoutParams(lp);
		
			etShow.setBackgroundResource(R.drawable.sh_kb_edit_text_style);
			etShow.setTextColor(curView.getResources().getColor(R.color.sh_kb_key_text_color));
			// The field never shows the input, only one star per buffered letter.
			etShow.setText(ParseStar(cache.getOriLength()));
		}
	
	
		
		final Button jumpPunBtn = (Button) curView.findViewById(R.id.sh_kb_btn_top_jump_punc);
		final Button jumpNumBtn = (Button) curView.findViewById(R.id.sh_kb_btn_top_jump_num);
		final Button jumpLowBtn = (Button) curView.findViewById(R.id.sh_kb_btn_top_jump_char);
		// Top page buttons take a third of the width each, or half when the kind has exactly two
		// pages.
		int jumpBtnTh = mh/7;
		int jumpBtnTw = (int)(0.33*mw);
		if(iKbKindFlag == (0x01 | 0x04 | 0x08) ||  iKbKindFlag == (0x02 | 0x04 | 0x08) || 
				iKbKindFlag == (0x01 | 0x02 | 0x08)){
			jumpBtnTw = (int)(0.5*mw);
		}

		if (jumpPunBtn != null) {
			
			if(iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08) ||  iKbKindFlag == (0x02 | 0x04 | 0x08) || 
					iKbKindFlag == (0x01 | 0x04 | 0x08)){
				// Highlights the button of the page given by curTabIndex, so every page shows the
				// same current page once all pages have been re-run.
				if (curTabIndex == KB_PUN) {
					jumpPunBtn.setBackgroundResource(R.drawable.sh_kb_d_top_pun_h);
				} else {
					jumpPunBtn.setBackgroundResource(R.drawable.sh_kb_d_top_pun);
				}
				LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) jumpPunBtn.getLayoutParams();
				lps.setMargins(0, 0, 0, bottomPad*2+bottomPad);
				lps.width = jumpBtnTw;
				lps.height = jumpBtnTh;
				jumpPunBtn.setLayoutParams(lps);
				jumpPunBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						if(bHasTouchSound) playBtnSound();

						// Does nothing if already on the punctuation page. Otherwise it switches
						// and re-runs initOpeButton for every page of this kind, so that all their
						// top buttons highlight the new page.
						int k = tabHost.getCurrentTab();
						if (k != KB_PUN) {
							int curTab = KB_PUN;
							tabHost.setCurrentTab(curTab);
							if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08)) {
								View lowView = layout_2.findViewById(R.id.sh_kb_lay_char);
								initOpeButton(cache, lowView, 1, curTab);
								
								View numView = layout_2.findViewById(R.id.sh_kb_lay_num);
								initOpeButton(cache, numView, 4, curTab);

								View punView = layout_2.findViewById(R.id.sh_kb_lay_pun);
								initOpeButton(cache, punView, 3, curTab);
								
							} else if (iKbKindFlag == (0x01 | 0x04 | 0x08)) {
								View numView = layout_2 .findViewById(R.id.sh_kb_lay_num);
								initOpeButton(cache, numView, 4, curTab);

								View punView = layout_2.findViewById(R.id.sh_kb_lay_pun);
								initOpeButton(cache, punView, 3, curTab);
							} else if (iKbKindFlag == (0x02 | 0x04 | 0x08)) {
								View lowView = layout_2 .findViewById(R.id.sh_kb_lay_char);
								initOpeButton(cache, lowView, 1, curTab);
								
								View punView = layout_2.findViewById(R.id.sh_kb_lay_pun);
								initOpeButton(cache, punView, 3, curTab);
							} 
						}
					}
				});
			}
		}
		
		
		if (jumpNumBtn != null) {
			if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08) ||  iKbKindFlag == (0x01 | 0x04 | 0x08) || 
					iKbKindFlag == (0x01 | 0x02 | 0x08)) {
				if (curTabIndex == KB_NUM) {
					jumpNumBtn.setBackgroundResource(R.drawable.sh_kb_d_top_num_h);
				} else {
					jumpNumBtn.setBackgroundResource(R.drawable.sh_kb_d_top_num);
				}
				LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) jumpNumBtn.getLayoutParams();
				lps.setMargins(rightPad/3, 0, rightPad/3, bottomPad*2+bottomPad);
				lps.width = jumpBtnTw;
				lps.height = jumpBtnTh;
				jumpNumBtn.setLayoutParams(lps);
				jumpNumBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(bHasTouchSound) playBtnSound();
						
						int k = tabHost.getCurrentTab();
						if (k != KB_NUM) {
							int curTab = KB_NUM;
							tabHost.setCurrentTab(curTab);
							if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08)) {
								View lowView = layout_2 .findViewById(R.id.sh_kb_lay_char);
								initOpeButton(cache, lowView, 1, curTab);
								
								// Re-reads the number text from the Page before re-running the
								// number page's controls.
								mTextNum = cache.getLetterFromPage(4);
								View numView = layout_2.findViewById(R.id.sh_kb_lay_num);
								initOpeButton(cache, numView, 4, curTab);

								View punView = layout_2.findViewById(R.id.sh_kb_lay_pun);
								initOpeButton(cache, punView, 3, curTab);
								
							} else if (iKbKindFlag == (0x01 | 0x04 | 0x08)) {
								mTextNum = cache.getLetterFromPage(4);
								View numView = layout_2 .findViewById(R.id.sh_kb_lay_num);
								initOpeButton(cache, numView, 4, curTab);
								
								View punView = layout_2.findViewById(R.id.sh_kb_lay_pun);
								initOpeButton(cache, punView, 3, curTab);
							} else if (iKbKindFlag == (0x01 | 0x02 | 0x08)) {
								View lowView = layout_2 .findViewById(R.id.sh_kb_lay_char);
								initOpeButton(cache, lowView, 1, curTab);
								
								mTextNum = cache.getLetterFromPage(4);
								View numView = layout_2.findViewById(R.id.sh_kb_lay_num);
								initOpeButton(cache, numView, 4, curTab);
							} 
						}
					}
				});
			}
		}
		
		
		
		if (jumpLowBtn != null) {
			
			if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08) ||  iKbKindFlag == (0x02 | 0x04 | 0x08) || 
					iKbKindFlag == (0x01 | 0x02 | 0x08)) {
				if (curTabIndex == KB_CHAR) {
					jumpLowBtn.setBackgroundResource(R.drawable.sh_kb_d_top_ch_h);
				} else {
					jumpLowBtn.setBackgroundResource(R.drawable.sh_kb_d_top_ch);
				}
				LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) jumpLowBtn.getLayoutParams();
				lps.setMargins(0, 0, 0, bottomPad*2+bottomPad);
				lps.width = jumpBtnTw;
				lps.height = jumpBtnTh;
				jumpLowBtn.setLayoutParams(lps);
				jumpLowBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(bHasTouchSound) playBtnSound();
						int k = tabHost.getCurrentTab();
						if (k != KB_CHAR) {
							int curTab = KB_CHAR;
							tabHost.setCurrentTab(curTab);
							if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08)) {
								View lowView = layout_2.findViewById(R.id.sh_kb_lay_char);
								initOpeButton(cache,lowView ,1, curTab);
								
								// Returning to letters also rewires the letter keys with
								// lower-case text and drawables, so a page left in capitals comes
								// back in lower case.
								int[] tDrawLowCharIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
								int[] tDrawLowCharHighIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
								initCommonButton(mLowIds, mTextLow, tDrawLowCharIds, tDrawLowCharHighIds,cache, lowView, 1);
								
								View numView = layout_2.findViewById(R.id.sh_kb_lay_num);
								initOpeButton(cache, numView, 4, curTab);
								
								View punView = layout_2.findViewById(R.id.sh_kb_lay_pun);
								initOpeButton(cache, punView, 3, curTab);
							
							} else if (iKbKindFlag == (0x02 | 0x04 | 0x08)) {
								View lowView = layout_2 .findViewById(R.id.sh_kb_lay_char);
								initOpeButton(cache, lowView, 1, curTab);
								
								int[] tDrawLowCharIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
								int[] tDrawLowCharHighIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
								initCommonButton(mLowIds, mTextLow, tDrawLowCharIds, tDrawLowCharHighIds,cache, lowView, 1);
								
								View punView = layout_2.findViewById(R.id.sh_kb_lay_pun);
								initOpeButton(cache, punView, 3, curTab);
								
								
							} else if (iKbKindFlag == (0x01 | 0x02 | 0x08)) {
								View lowView = layout_2 .findViewById(R.id.sh_kb_lay_char);
								initOpeButton(cache, lowView, 1, curTab);
								
								int[] tDrawLowCharIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
								int[] tDrawLowCharHighIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
								initCommonButton(mLowIds, mTextLow, tDrawLowCharIds, tDrawLowCharHighIds,cache, lowView, 1);
								
								View numView = layout_2.findViewById(R.id.sh_kb_lay_num);
								initOpeButton(cache, numView, 4, curTab);
							} 
						}
					}
				});
			}
		}
		

		// Shift exists only for kinds that include letters. The listener captures this call's
		// flagPage, so the toggle state lives in which listener is attached. From lower case (1),
		// a click rebuilds the keys with capitals and re-runs this method with 2, and the new
		// listener switches back to lower case.
		if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08) || iKbKindFlag == (0x02 | 0x04 | 0x08)
				 || iKbKindFlag == (0x01 | 0x02 | 0x08) ||  iKbKindFlag == (0x02)) {
			final Button shiftBtn = (Button) curView.findViewById(R.id.sh_kb_btn_shift);
			if (shiftBtn != null) {
				// Page flags other than 1 and 2 leave the shift background as the layout defines
				// it.
				if (flagPage == 2 || flagPage == 1) {
					if (flagPage == 1) {
						shiftBtn.setBackgroundResource(R.drawable.sh_kb_d_shift_off);
					} else {
						shiftBtn.setBackgroundResource(R.drawable.sh_kb_d_shift_on);
					}
				}
				RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams) shiftBtn.getLayoutParams();
				lp.setMargins(0, 0, 0, bottomPad);
				lp.width = tw;
				lp.height = th;
				shiftBtn.setLayoutParams(lp);
				shiftBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(bHasTouchSound) playBtnSound(); 
						
						if (flagPage == 2) {// 转成小写
							int[] tDrawLowCharIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
							int[] tDrawLowCharHighIds = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
							initCommonButton(mLowIds, mTextLow, tDrawLowCharIds, tDrawLowCharHighIds,cache, curView, 1);
							initOpeButton(cache, curView, 1, KB_CHAR);
						} else {
							int[] tDrawUpperCharIds = ShaHaiSoftkey.SHrefreshUpperCharDrawId(mTextCap, mBackDrawUpperChar);
							int[] tDrawUpperCharHighIds = ShaHaiSoftkey.SHrefreshUpperCharDrawId(mTextCap, mBackDrawUpperCharHigh);
							initCommonButton(mLowIds, mTextCap, tDrawUpperCharIds, tDrawUpperCharHighIds,cache, curView, 2);
							initOpeButton(cache, curView, 2, KB_CHAR);
						}
					}
				});
			}
		}
		
		
		// Enter shows the number-page variant on page 4 and the normal variant on every other
		// page.
		Button enterBtn = (Button) curView.findViewById(R.id.sh_kb_btn_actionEnter);
		if(enterBtn != null){
			if (flagPage == 4) {
				enterBtn.setBackgroundResource(R.drawable.sh_kb_d_num_enter);
			} else {
				enterBtn.setBackgroundResource(R.drawable.sh_kb_d_enter);
			}

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) enterBtn.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			lp.width = tw;
			lp.height = th;
			enterBtn.setLayoutParams(lp);
			enterBtn.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent ev) {
					int ac = ev.getAction();
					// Enter dismisses the popup at once on ACTION_DOWN, which runs the dismiss
					// listener and posts the encrypted result. The handler returns false, so the
					// button still gets its normal touch handling.
					if (ac == MotionEvent.ACTION_DOWN) {
						if(bHasTouchSound) playBtnSound();
						
						SHhiddenKeyboard();
						if(bTouchDownHighLight){
							if (flagPage == 4) {
								enterBtn .setBackgroundResource(R.drawable.sh_kb_d_num_enter_h);
							} else {
								enterBtn.setBackgroundResource(R.drawable.sh_kb_d_enter_h);
							}
						}else if (ac == MotionEvent.ACTION_UP) {
							if (flagPage == 4) {
								enterBtn.setBackgroundResource(R.drawable.sh_kb_d_num_enter);
							} else {
								enterBtn.setBackgroundResource(R.drawable.sh_kb_d_enter);
							}
						}
					}
					return false;
				}
			});
		}
		
		
		// Delete key: ACTION_DOWN only plays the sound and highlights, while the removal itself
		// happens on ACTION_UP.
		final Button nb1 = (Button) curView.findViewById(R.id.sh_kb_btn_actionDel);
		if (nb1 != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nb1.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			lp.width = tw;
			lp.height = th;
			nb1.setLayoutParams(lp);
			if (flagPage == 4) {
				nb1.setBackgroundResource(R.drawable.sh_kb_d_num_del);
			} else {
				nb1.setBackgroundResource(R.drawable.sh_kb_d_del);
			}
			nb1.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下时的背景
						if(bHasTouchSound) playBtnSound(); 
						
						if(bTouchDownHighLight){
							if (flagPage == 4) {
								nb1.setBackgroundResource(R.drawable.sh_kb_d_num_del_h);
							} else {
								nb1.setBackgroundResource(R.drawable.sh_kb_d_del_h);
							}
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						// Removes the last letter, reports the new length and complexity with code
						// 0x0D06, and refreshes the star field; for example, 5 letters become 4
						// and the field shows four stars.
						if (cache != null) {
							Message membuff = new Message();
							membuff.what = 0x0D06;
							Bundle data = new Bundle();
							cache.delLastLetterFromInnerCache();
							data.putInt("sh_input_length", cache.getOriLength());
							data.putString("sh_complex_degree", ShaHaiSoftkey.SHComputerDegree(cache));
							membuff.setData(data);
							mHandler.sendMessage(membuff);
							if(etShow!=null){
								etShow.setText(ParseStar(cache.getOriLength()) );
							}
						}
						if (flagPage == 4) {
							nb1.setBackgroundResource(R.drawable.sh_kb_d_num_del);
						} else {
							nb1.setBackgroundResource(R.drawable.sh_kb_d_del);
						}
					}
					return false;
				}
			});

			// 长按清空全部输入
			nb1.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					if(bHasTouchSound) playBtnSound(); 
					
					if (cache != null) {
						cache.cleanAllLetterFromInnerCache();
						Message membuff = new Message();
						membuff.what = 0x0D06;
						Bundle data = new Bundle();
						data.putInt("sh_input_length", 0);
						data.putString("sh_complex_degree", ShaHaiSoftkey.SHComputerDegree(cache));
						membuff.setData(data);
						mHandler.sendMessage(membuff);
						if(etShow!=null){
							etShow.setText(ParseStar(cache.getOriLength()));
						}
						return true;
					}
					return false;
				}
			});
		}
		
		// Bottom shortcut to the number page, wired only for kinds that include numbers. It
		// switches tabs on ACTION_UP and resets the button to its normal drawable there.
		Button btnActionJumpNum = (Button) curView.findViewById(R.id.sh_kb_bottom_action_jump_num);
		if (btnActionJumpNum != null) {
			if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08) || iKbKindFlag == (0x01 | 0x04 | 0x08) || iKbKindFlag == (0x01 | 0x02 | 0x08) ||  iKbKindFlag == (0x01)) {
				btnActionJumpNum .setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_num);
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) btnActionJumpNum.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				lp.height = th;
				lp.width = tw;
				btnActionJumpNum.setLayoutParams(lp);
				btnActionJumpNum.setOnTouchListener(new View.OnTouchListener() {
									public boolean onTouch(View v, MotionEvent ev) {
										
										if ( ev.getAction() == MotionEvent.ACTION_DOWN) {
											
											if(bHasTouchSound) playBtnSound();
											
											if(bTouchDownHighLight){
												btnActionJumpNum.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_num_h);
											}else{
												btnActionJumpNum.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_num);
											}

										} else if (ev .getAction() == MotionEvent.ACTION_UP) {
											// The tab switch happens on release; ACTION_DOWN above
											// only plays the sound and sets the drawable.
											int k = tabHost.getCurrentTab();
											if (k != KB_NUM) {

												int curTab = KB_NUM;
												tabHost.setCurrentTab(curTab);
												if (iKbKindFlag == (0x01 | 0x02
														| 0x04 | 0x08)) {
													View lowView = layout_2
															.findViewById(R.id.sh_kb_lay_char);
													initOpeButton(cache, lowView,
															1, curTab);

													mTextNum = cache
															.getLetterFromPage(4);
													View numView = layout_2
															.findViewById(R.id.sh_kb_lay_num);
													initOpeButton(cache, numView,
															4, curTab);

													View punView = layout_2
															.findViewById(R.id.sh_kb_lay_pun);
													initOpeButton(cache, punView,
															3, curTab);
												} else if (iKbKindFlag == (0x01 | 0x04 | 0x08)) {
													mTextNum = cache .getLetterFromPage(4);
													View numView = layout_2
															.findViewById(R.id.sh_kb_lay_num);
													initOpeButton(cache, numView,
															4, curTab);
													
													View punView = layout_2
															.findViewById(R.id.sh_kb_lay_pun);
													initOpeButton(cache, punView,
															3, curTab);
													
												} else if (iKbKindFlag == (0x01 | 0x02 | 0x08)) {
													View lowView = layout_2
															.findViewById(R.id.sh_kb_lay_char);
													initOpeButton(cache, lowView,
															1, curTab);
													
													mTextNum = cache
															.getLetterFromPage(4);
													View numView = layout_2
															.findViewById(R.id.sh_kb_lay_num);
													initOpeButton(cache, numView,
															4, curTab);
													
												} 
											}
											
											btnActionJumpNum.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_num);
										}
										return false;
									}
				});
			}
		}
		
		
		// Bottom shortcut to punctuation, wired only for the all-pages and
		// letters-plus-punctuation kinds. It follows the same down and up pattern as the number
		// shortcut.
		Button btnActionJumpPun = (Button) curView.findViewById(R.id.sh_kb_bottom_action_jump_punc);
		if(btnActionJumpPun!=null){
			if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08) || iKbKindFlag == (0x02 | 0x04 | 0x08) ) {
				btnActionJumpPun.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_pun);
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) btnActionJumpPun.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				lp.height = th;
				lp.width = tw;
				btnActionJumpPun.setLayoutParams(lp);
						
				btnActionJumpPun.setOnTouchListener(new View.OnTouchListener() {
									public boolean onTouch(View v, MotionEvent ev) {
										if ( ev.getAction() == MotionEvent.ACTION_DOWN) {
											if(bHasTouchSound) playBtnSound();
											
											if(bTouchDownHighLight){
												btnActionJumpPun.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_pun_h);
											}else{
												btnActionJumpPun.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_pun);
											}
										} else if (ev .getAction() == MotionEvent.ACTION_UP) {
											int k = tabHost.getCurrentTab();
											if (k != KB_PUN) {
												int curTab = KB_PUN;
												tabHost.setCurrentTab(curTab);
												if (iKbKindFlag == (0x01 | 0x02
														| 0x04 | 0x08)) {
													View lowView = layout_2
															.findViewById(R.id.sh_kb_lay_char);
													initOpeButton(cache, lowView,
															1, curTab);
													
													mTextNum = cache
															.getLetterFromPage(4);
													View numView = layout_2
															.findViewById(R.id.sh_kb_lay_num);
													initOpeButton(cache, numView,
															4, curTab);
													
													View punView = layout_2
															.findViewById(R.id.sh_kb_lay_pun);
													initOpeButton(cache, punView,
															3, curTab);
												} else if (iKbKindFlag == (0x02 | 0x04 | 0x08)) {
													View lowView = layout_2 .findViewById(R.id.sh_kb_lay_char);
													initOpeButton(cache, lowView, 1, curTab);
													
													View punView = layout_2.findViewById(R.id.sh_kb_lay_pun);
													initOpeButton(cache, punView, 3, curTab);
												} 
											}
											btnActionJumpPun.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_pun);
										}
										return false;
									}
								});
			}
		}
		
		
		// Bottom shortcut back to letters. Like the top letter button, it rewires the letter keys
		// in lower case when it switches.
		Button btnActionJumpChar = (Button) curView.findViewById(R.id.sh_kb_bottom_action_jump_char);
		if(btnActionJumpChar!=null){
			if (iKbKindFlag == (0x01 | 0x02 | 0x04 | 0x08) || iKbKindFlag == (0x02) || iKbKindFlag == (0x02 | 0x04 | 0x08) ||  iKbKindFlag == (0x01 | 0x02 | 0x08)) {
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) btnActionJumpChar.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				lp.height = th;
				lp.width = tw;
				btnActionJumpChar.setLayoutParams(lp);

				btnActionJumpChar .setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_char);
				btnActionJumpChar.setOnTouchListener(new View.OnTouchListener() {
									public boolean onTouch(View v, MotionEvent ev) {
										if (ev.getAction() == MotionEvent.ACTION_DOWN) {
											if(bHasTouchSound) playBtnSound();
											
											if(bTouchDownHighLight){
												btnActionJumpChar.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_char_h);
											}else{
												btnActionJumpChar.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_char);
											}
											
										} else if (ev .getAction() == MotionEvent.ACTION_UP) {
											int k = tabHost.getCurrentTab();
											if (k != KB_CHAR) {
												int curTab = KB_CHAR;
												tabHost.setCurrentTab(curTab);
												if (iKbKindFlag == (0x01 | 0x02
														| 0x04 | 0x08)) {
													View lowView = layout_2.findViewById(R.id.sh_kb_lay_char);
													initOpeButton(cache, lowView, 1, curTab);

													int[] tBackDrawLowChar = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
													int[] tBackDrawLowCharHigh = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
													
													initCommonButton(mLowIds, mTextLow, tBackDrawLowChar, tBackDrawLowCharHigh,cache, lowView, 1);
													
													View numView = layout_2.findViewById(R.id.sh_kb_lay_num);
													initOpeButton(cache, numView, 4,curTab);
													
													View punView = layout_2  .findViewById(R.id.sh_kb_lay_pun);
													initOpeButton(cache, punView, 3, curTab);
												} else if (iKbKindFlag == (0x02 | 0x04 | 0x08)) {
													View lowView = layout_2.findViewById(R.id.sh_kb_lay_char);
													initOpeButton(cache, lowView, 1, curTab);

													int[] tBackDrawLowChar = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowChar);
													int[] tBackDrawLowCharHigh = ShaHaiSoftkey.SHrefreshLowCharDrawId(mTextLow, mBackDrawLowCharHigh);
													initCommonButton(mLowIds, mTextLow, tBackDrawLowChar, tBackDrawLowCharHigh,cache, lowView, 1);
													
													View punView = layout_2.findViewById(R.id.sh_kb_lay_pun);
													initOpeButton(cache, punView, 3, curTab);
												} 
											}
											btnActionJumpChar.setBackgroundResource(R.drawable.sh_kb_d_bottom_jump_char);
										}
										return false;
									}
							});
			}
		}

		
	}

	/**
	 * @param length 返回字符串的长度
	 */
	static String Parse(int length, char starFlag){
		// Builds a string of length copies of starFlag: 3 gives three copies, and 0 or a negative
		// length gives an empty string.
		StringBuffer strBuf = new StringBuffer();
		for(int i = 0; i < length; i++){
			strBuf.append(starFlag);
		}
		return strBuf.toString();
	}

	/**
	 * Applies sizes, margins and drawables to every key of one page and attaches its input
	 * listener. bIds, text, drawIds and drawHighIds are matched by position, and position i is the
	 * index passed to Page.addLetterToInnerCache together with flagPage, so the text serves only
	 * the length check here. A length mismatch or a null view skips the page entirely.
	 */
	private void initCommonButton(final int[] bIds, String text,
			final int[] drawIds, final int[] drawHighIds, final Page cache,
			final View curView, final int flagPage) {

		int th = (int) (mh * 0.142f);
		int tw = (int) (mw * 0.08f);
		int rightPad = (int) (mw * 0.02f);
		int bottomPad = (int) (th * 0.125f);
		
		if(iKbKindFlag == 0x02 || iKbKindFlag == 0x01 || iKbKindFlag == 0x04){
			th = (int) (mh * 0.185f);
		}
		
		if(flagPage == 4){
			tw = (int) (mw * 0.31f);
			rightPad = (int) (mw * 0.07f*0.24f);
		}
		
		// Example: the letter page has 27 ids, so its text must have 27 characters, including the
		// space key.
		int len = bIds.length;
		int len2 = text.length();
		if (len != len2) {
			System.err .println("init common button failed , two array length not equal.len1="+len+",len2="+len2);
			return;
		}
		if (curView == null) {
			System.err.println("curView is null  in common button");
			return;
		}
		// May be null on pages without a star field; the listener checks for null before updating
		// it.
		final EditText mETInput = (EditText) curView.findViewById(R.id.sh_kb_et_show_input);
		for (int i = 0; i < len; i++) {
			final Button nb2 = (Button) curView.findViewById(bIds[i]);
			final int k = i;
			// The default margin leaves rightPad between keys and bottomPad between rows; the
			// cases below adjust the starts and ends of rows.
			nb2.setBackgroundResource(drawIds[i]);
			RelativeLayout.LayoutParams lps =  (RelativeLayout.LayoutParams) nb2.getLayoutParams();
			lps.setMargins(0, 0, rightPad, bottomPad);
			lps.width = tw;
			lps.height = th;
			nb2.setLayoutParams(lps);
			// The first key of the top letter row also gets a left margin, so the row starts inset
			// from the popup edge.
			if(nb2.getId()==R.id.sh_kb_b_l_char_0){
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) nb2.getLayoutParams();
				lp.setMargins(rightPad, 0, rightPad, bottomPad);
				lps.width = tw;
				lps.height = th;
				nb2.setLayoutParams(lp);
			}
			
			// The last keys of a row drop their right margin, so the row does not overflow.
			if(nb2.getId()==R.id.sh_kb_b_l_char_9 || nb2.getId()==R.id.sh_kb_b_p_pun_9 ||
					nb2.getId()==R.id.sh_kb_b_p_pun_19){
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) nb2.getLayoutParams();
				lp.setMargins(0, 0, 0, bottomPad);
				lps.width = tw;
				lps.height = th;
				nb2.setLayoutParams(lp);
			}
			
			// The second letter row is indented by half a key: with rightPad 21 and tw 86, its
			// left margin is 21 + 43 = 64.
			if(nb2.getId()==R.id.sh_kb_b_l_char_10){
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) nb2.getLayoutParams();
				lp.setMargins((int)(rightPad+tw*0.5f), 0, rightPad, bottomPad);
				lps.width = tw;
				lps.height = th;
				nb2.setLayoutParams(lp);
			}
			
			if(nb2.getId()==R.id.sh_kb_btn_shift ){
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) nb2.getLayoutParams();
				lp.setMargins(rightPad, 0, rightPad, bottomPad);
				lps.width = tw;
				lps.height = th;
				nb2.setLayoutParams(lp);
			}
			
			if(nb2.getId()==R.id.sh_kb_b_p_pun_0 ){
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) nb2.getLayoutParams();
				lp.setMargins(rightPad, 0, rightPad, bottomPad);
				lps.width = tw;
				lps.height = th;
				nb2.setLayoutParams(lp);
			}
			
			if(nb2.getId()==R.id.sh_kb_b_p_pun_10 || nb2.getId()==R.id.sh_kb_b_p_pun_19){
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) nb2.getLayoutParams();
				lp.setMargins((int)(rightPad+0.5*tw), 0, rightPad, bottomPad);
				lps.width = tw;
				lps.height = th;
				nb2.setLayoutParams(lp);
			}
			
			if(nb2.getId()==R.id.sh_kb_b_n_num_0 ){
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) nb2.getLayoutParams();
				lp.setMargins(rightPad, 0, rightPad, bottomPad);
				lps.width = tw;
				lps.height = th;
				nb2.setLayoutParams(lp);
			}
			
			// The last number key and the space key lose all their margins.
			if(nb2.getId()==R.id.sh_kb_b_n_num_9 || nb2.getId()==R.id.sh_kb_b_space){
				RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) nb2.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				lps.width = tw;
				lps.height = th;
				nb2.setLayoutParams(lp);
			}		
			nb2.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// The letter is added on release, not on press, and the buffer length is
					// checked against the maximum first; with a maximum of 8 and 8 letters already
					// typed, the press is only logged.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						nb2.setBackgroundResource(drawIds[k]);
						if (cache != null) {
							int len = cache.getOriLength();
							if (len < SHgetMaxInputLen()) {
								boolean b = cache.addLetterToInnerCache(k, flagPage);
								// Only a successful add posts the 0x0D06 message and updates the
								// star field.
								if (b) {
									Message membuff = new Message();
									membuff.what = 0x0D06;
									Bundle data = new Bundle();
									len = cache.getOriLength();
									data.putInt("sh_input_length", len);
									data.putString("sh_complex_degree", ShaHaiSoftkey.SHComputerDegree(cache));
									membuff.setData(data);
									mHandler.sendMessage(membuff);
									if(mETInput!=null)
									mETInput.setText(ParseStar(cache.getOriLength()));
								}
							} else {
								System.err.println("------add letter error--- ");
							}
						}
					}else if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// On press, the key plays the sound and shows its pressed or normal
						// drawable. Returning false lets the button handle the event as usual.
						if(bHasTouchSound) playBtnSound();
						
						if(bTouchDownHighLight){
							nb2.setBackgroundResource(drawHighIds[k]);
						}else{
							nb2.setBackgroundResource(drawIds[k]);
						}
					}
					return false;
				}
			});
		}
	}

	/**
	 * @param length 返回字符串的长度
	 */
	static String ParseStar(int length){
		// Same as Parse with '*'; used wherever the star field shows the buffer length.
		StringBuffer strBuf = new StringBuffer();
		char starFlag = '*';
		for(int i = 0; i < length; i++){
			strBuf.append(starFlag);
		}
		return strBuf.toString();
	}
}
