package com.ixtalor.qingkcloud.core;

import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import org.junit.Test;
import static org.junit.Assert.*;

public class SmokeTest extends ServerTestBase {
    @Test
    public void appStarts() {
        assertNotNull(AppContext.getInstance());
    }
}
