package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tele.safeco.adcash.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class WorkTest extends AppTest {

	@Test
	public void homeShowsTheEarnings() {
		Activity home = open(login("asha@example.com", "asha123"), R.id.img_home, ActivityHome.class);
		assertEquals("$0.06", text(home, R.id.txt_total_earning));
		assertEquals("$0", text(home, R.id.txt_est_earnin));
		assertEquals("Total number of view: 0", text(home, R.id.txt_no_view));
		assertEquals("Total est. sec watch: 0", text(home, R.id.txt_view_time));
		View day = row(home, 0);
		assertEquals("Day: 2026-12-01", text(day, R.id.txt_day));
		assertEquals("Total View: 2", text(day, R.id.txt_view));
		assertEquals("Earning: $0.04", text(day, R.id.txt_earning));
		assertEquals(2, ((ListView) home.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void liveWorkShowsTheWorkAndOpensThePlayer() {
		LiveActivity live = open(login("asha@example.com", "asha123"), R.id.img_live_work, LiveActivity.class);
		assertEquals("3 Sec", text(live, R.id.txt_vsec));
		assertEquals("India", text(live, R.id.txt_vcountry));
		assertEquals("\u00A22.0", text(live, R.id.txt_vearning));
		ImageView thumbnail = (ImageView) row(live, 2).findViewById(R.id.img_video);
		waitFor(() -> thumbnail.getDrawable() != null);

		row(live, 2).performClick();
		assertEquals("sampleVid03", StaticDataBlock.VURL);
		next(PlayerControlsDemoActivity.class);
		assertTrue(live.isFinishing());
	}

	@Test
	public void aWatchIsRecordedAndCountsToday() {
		MenuActivity menu = login("asha@example.com", "asha123");
		LiveActivity live = open(menu, R.id.img_live_work, LiveActivity.class);
		row(live, 1).performClick();
		PlayerControlsDemoActivity player = next(PlayerControlsDemoActivity.class);
		assertEquals("https://www.youtube.com/embed/sampleVid02?autoplay=1",
				shadowOf((android.webkit.WebView) player.findViewById(R.id.web_video)).getLastLoadedUrl());
		watch(player);

		Activity home = open(menu, R.id.img_home, ActivityHome.class);
		assertEquals("Total number of view: 1", text(home, R.id.txt_no_view));
		assertEquals("Total est. sec watch: 3", text(home, R.id.txt_view_time));
		assertEquals("$0.02", text(home, R.id.txt_est_earnin));
	}

	@Test
	public void automaticModePlaysEachVideoOnce() {
		MenuActivity menu = login("asha@example.com", "asha123");
		PlayScreenAvtivity auto = open(menu, R.id.btn_automation, PlayScreenAvtivity.class);
		ShadowActivity shadow = shadowOf(auto);
		for (String video : new String[] { "1", "2", "3" }) {
			ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
			assertEquals(video, StaticDataBlock.VId);
			PlayerControlsDemoActivity player = next(PlayerControlsDemoActivity.class);
			watch(player);
			shadow.receiveResult(request.intent, shadowOf(player).getResultCode(), null);
			settle();
		}
		assertEquals("No more videos for today", answer());
		assertTrue(auto.isFinishing());
	}

	/** Lets the watch time pass and waits for the player to record the watch and close. */
	static void watch(PlayerControlsDemoActivity player) {
		assertFalse(player.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(player::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
	}

	static View row(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		waitFor(() -> list.getChildCount() > position);
		return list.getChildAt(position);
	}
}
