package cn.xiaoneng.e;

/**
 * Stand-in for the XiaoNeng customer-service SDK's chat parameters (cn.xiaoneng.e.c): the extra
 * information a chat window is opened with.
 */
public class c {
}
