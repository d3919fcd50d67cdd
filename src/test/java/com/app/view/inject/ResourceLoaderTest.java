package com.app.view.inject;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.selnedor.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {
	@Test
	public void loadsTheAppsResourceOfTheAskedType() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("鬼魂扫描器", ResourceLoader.loadResource(ResourceType.String, context, R.string.app_name));
		assertEquals("鬼魂扫描器", ResourceLoader.loadResource(ResourceType.Text, context, R.string.app_name).toString());
		XmlResourceParser xml = (XmlResourceParser) ResourceLoader.loadResource(ResourceType.Xml, context, R.layout.splash);
		while (xml.next() != XmlResourceParser.START_TAG) {
		}
		assertNotNull(xml.getName());
	}

	@Test
	public void noContextOrNoIdGivesNull() {
		assertNull(ResourceLoader.loadResource(ResourceType.String, null, R.string.app_name));
		assertNull(ResourceLoader.loadResource(ResourceType.String, RuntimeEnvironment.getApplication(), 0));
	}
}
