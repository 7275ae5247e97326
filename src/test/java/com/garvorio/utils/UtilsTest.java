/*
 * Checks EnumUtils lookups by code, by name and by a key searched within a package, including the
 * defaults and exceptions for unknown values. It also checks TaskUtils running tasks at once,
 * after a delay or on a newly created pool, and checks shutdown and thread cleanup. The task tests
 * wait on CountDownLatch counts instead of fixed sleeps.
 */
package com.garvorio.utils;

import com.garvorio.enums.design.LinkTypeEnum;
import com.garvorio.enums.design.Operator;
import com.garvorio.enums.system.DataAuthEnum;
import com.garvorio.enums.system.LogTypeEnum;
import com.garvorio.exception.AppException;
import org.junit.jupiter.api.Test;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 枚举查找与后台任务
 */
class UtilsTest {

    /**
     * 按编码、名称查找枚举，按检索码在包中找到 @CodeEnum 枚举
     */
    @Test
    void enumLookUps() {
        assertTrue(EnumUtils.validEnum("or", LinkTypeEnum.class));
        assertEquals(Operator.LIKE, EnumUtils.getEnumByCode("like", Operator.class, Operator.EQ));
        assertEquals("or", EnumUtils.getCodeByName("或者", LinkTypeEnum.class, null));
        // The Integer code 2 matches. The String "2" below does not, so code comparison is
        // type-sensitive.
        assertEquals("查询日志", EnumUtils.getNameByCode(2, LogTypeEnum.class, ""));
        // The key "enum_data_auth" is looked up among the enums in the package and resolves to
        // DataAuthEnum.
        assertEquals(DataAuthEnum.class, EnumUtils.getEnumByPackage("com.garvorio.enums", "enum_data_auth"));
    }

    /**
     * 未知编码、名称与检索码得到默认值；无效值按要求抛出 AppException
     */
    @Test
    void unknownEnumValues() {
        assertEquals(Operator.EQ, EnumUtils.getEnumByCode("~", Operator.class, Operator.EQ));
        assertEquals(Operator.EQ, EnumUtils.getEnumByCode(null, Operator.class, Operator.EQ));
        // An unknown name returns the given default code.
        assertEquals("and", EnumUtils.getCodeByName("都不", LinkTypeEnum.class, "and"));
        assertEquals("", EnumUtils.getNameByCode("2", LogTypeEnum.class, ""));
        assertNull(EnumUtils.getEnumByPackage("com.garvorio.enums", "ENUM_NONE"));
        assertFalse(EnumUtils.validEnum("xor", LinkTypeEnum.class, false));
        // With the flag true, an invalid value throws, and the message names the value.
        AppException ex = assertThrows(AppException.class, () -> EnumUtils.validEnum("xor", LinkTypeEnum.class, true));
        assertEquals("枚举值xor无效！", ex.getError());
    }

    /**
     * 任务立即、延时执行与新线程执行；关闭时已排队的任务仍执行完
     */
    @Test
    void tasksRunAndShutdownLetsQueuedTaskFinish() throws InterruptedException {
        // One count per task. await gives up to 5 seconds for all four, covering the 50 ms delays.
        CountDownLatch ran = new CountDownLatch(4);
        TaskUtils tasks = TaskUtils.getInstance();
        tasks.execute(task(ran));
        tasks.execute(task(ran), 50);
        tasks.schedule(task(ran));
        tasks.schedule(task(ran), 50);
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        CountDownLatch queued = new CountDownLatch(1);
        // This task is still waiting out its 300 ms delay when shutdown is called.
        tasks.execute(task(queued), 300);
        tasks.shutdown();
        // The count is checked without waiting, so shutdown must block until the queued task has
        // run.
        assertEquals(0, queued.getCount());
    }

    /**
     * 新建线程池执行的任务完成后，其线程随之结束
     */
    @Test
    void scheduleLeavesNoThreadBehind() throws InterruptedException {
        Thread[] worker = new Thread[1];
        CountDownLatch ran = new CountDownLatch(1);
        // The task records its own thread so the test can wait for that thread to end.
        TaskUtils.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                worker[0] = Thread.currentThread();
                ran.countDown();
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // join waits up to 5 seconds, after which the pool's thread must have stopped.
        worker[0].join(5000);
        assertFalse(worker[0].isAlive());
    }

    /**
     * Each task counts the latch down once when run.
     */
    private static TimerTask task(CountDownLatch latch) {
        return new TimerTask() {
            @Override
            public void run() {
                latch.countDown();
            }
        };
    }
}
