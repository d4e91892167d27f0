/*
 * Creates a gesture lock pattern. The grid and the touch handling come from
 * UnlockGesturePasswordActivity.PatternTouchListener, which passes each finished drawing to
 * dealPattern. dealPattern runs a two-step state held in mFirstPattern: null means it is waiting
 * for the first drawing, and non-null means it is waiting for the confirmation. When the
 * confirmation matches, savePattern stores the pattern, switches the lock on and persists the
 * LockModel. A first drawing that is too short, or a second drawing that does not match, is
 * rejected and the grid is cleared.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.dao.LockModelDao;
import com.midebex.zhongchou.model.act.LockModel;
import com.midebex.zhongchou.utils.SDToast;

/**
 * 创建手势密码: the pattern is drawn twice; when both match it is saved and the lock is turned on.
 */
public class CreateGesturePasswordActivity extends BaseActivity
{

    /**
     * A pattern must join at least this many cells.
     */
    private static final int MIN_PATTERN_SIZE = 4;

    private TextView mTvTip;
    private GridLayout mGlLock;
    /**
     * Kept so that dealPattern can clear the grid after a rejected or accepted drawing.
     */
    private UnlockGesturePasswordActivity.PatternTouchListener mPatternListener;

    /**
     * The first drawing, kept until the second one confirms or rejects it.
     */
    private String mFirstPattern = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_create);
        mTvTip = (TextView) findViewById(R.id.gesturepwd_create_text);
        mGlLock = (GridLayout) findViewById(R.id.gesturepwd_create_lockview);
        initTitle();
        initLockView();
    }

    private void initTitle()
    {
        SDSimpleTitleView mTitle = (SDSimpleTitleView) findViewById(R.id.title);
        mTitle.setTitle("创建手势密码");
        mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
        {

            @Override
            public void onLeftBtnClick(View button)
            {
                finish();
            }
        });
        mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
    }

    private void initLockView()
    {
        mTvTip.setText("绘制解锁图案");
        // The constructor builds the nine cells and attaches itself as the grid's touch listener,
        // so it must run after mGlLock has been found.
        mPatternListener = new UnlockGesturePasswordActivity.PatternTouchListener(mGlLock,
                new UnlockGesturePasswordActivity.PatternTouchListener.OnPatternListener()
                {
                    @Override
                    public void onPatternDetected(String pattern)
                    {
                        dealPattern(pattern);
                    }
                });
    }

    private void dealPattern(String pattern)
    {
        if (mFirstPattern == null)
        {
            // Each cell adds one digit, so the length equals the number of cells. "012" has 3
            // cells and is rejected, while "0124" is accepted. Only the first drawing is measured;
            // the second must equal the first, so it has the same length.
            if (pattern.length() < MIN_PATTERN_SIZE)
            {
                mTvTip.setText("至少连接" + MIN_PATTERN_SIZE + "个点,请重新绘制");
            } else
            {
                mFirstPattern = pattern;
                mTvTip.setText("再次绘制图案进行确认");
            }
        } else if (mFirstPattern.equals(pattern))
        {
            savePattern(pattern);
            // Returning skips the clear below, since the screen is closing.
            return;
        } else
        {
            // A mismatch starts over from the first drawing.
            mFirstPattern = null;
            mTvTip.setText("与上次绘制不一致,请重新绘制");
        }
        // This runs both after a rejection and after an accepted first drawing, so the
        // confirmation is drawn on an empty grid.
        mPatternListener.clear();
    }

    private void savePattern(String pattern)
    {
        // The pattern is stored before the lock flag is set, so the lock is turned on only once
        // there is a pattern to check against.
        App.getApplication().getLockPatternUtils().saveLockPattern(pattern);
        LockModel lockModel = App.getApplication().getLockModel();
        lockModel.setLock(true);
        // The updated flag is written back through LockModelDao on the same model instance the
        // application holds.
        LockModelDao.insertOrUpdateModel(lockModel);
        SDToast.showToast("手势密码设置成功");
        finish();
    }
}
