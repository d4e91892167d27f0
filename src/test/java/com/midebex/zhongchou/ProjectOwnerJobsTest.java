package com.midebex.zhongchou;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 28 to 30: the project owner's screens (old generation). */
public class ProjectOwnerJobsTest extends AppTestSupport {

    @Test
    public void ownerIssuesReturnToSupporter() {
        BackingJobsTest.launchAndLogin("studio");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Uc_account_supportActivity.class).putExtra("extra_id", "1");
        Uc_account_supportActivity supporters = start(Uc_account_supportActivity.class, intent);
        supporters.refreshData(); // what pulling the list down runs
        settle();
        ListView list = ((PullToRefreshListView) supporters.findViewById(R.id.list)).getRefreshableView();
        View row = BackingJobsTest.find(list, "发放回报");
        row.performClick();
        settle();
        Activity issue = followNext();
        type(issue, R.id.et_support_company, "顺丰");
        type(issue, R.id.et_support_company_address, "http://track.example/sf");
        type(issue, R.id.et_support_number, "SF" + System.nanoTime());
        type(issue, R.id.et_support_remarks, "已寄出");
        click(issue, R.id.tv_support_sendout);
        assertEquals("回报已发放", lastToast());
        supporters.refreshData();
        settle();
        assertTrue(texts(supporters).contains("已发放"));
    }
}
