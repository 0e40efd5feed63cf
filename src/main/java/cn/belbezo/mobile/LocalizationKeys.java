/*
 * Maps fixed Chinese interface text to Android string resource IDs, kept in the single static map
 * IDS, which the static initializer fills once when the class is first initialized. Nothing in
 * this class reads the map, so a lookup is a call to IDS.get with the exact text. Keys match
 * character for character, including leading and trailing spaces, full-width punctuation, special
 * symbols and literal placeholders such as {0}. HashMap.get returns null for any text that is not
 * a key. The class only holds data: it has no methods and cannot be instantiated.
 */
package cn.belbezo.mobile;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared final and package-private, so the table is reachable only from cn.belbezo.mobile and
 * cannot be subclassed. The private constructor below leaves the static map as its only usable
 * member.
 */
final class LocalizationKeys {
    /**
     * Final fixes only the reference; the HashMap stays mutable, so a put or remove anywhere in
     * the package changes it for every user. Values are boxed Integer resource IDs taken from
     * R.string. A miss returns null, and assigning that result straight to an int unboxes it and
     * throws NullPointerException, so check a lookup result before using it as a primitive ID.
     */
    static final Map<String, Integer> IDS = new HashMap<>();

    static {
        // The leading space and the middle dot belong to the key. A lookup of "· 已完成" without the
        // space is a different String, so get returns null rather than this ID.
        IDS.put(" · 已完成", R.string.text_58b6df1059088699);
        IDS.put(" 传输失败", R.string.text_53af552fb3af7f6e);
        IDS.put(" 台设备", R.string.text_23ebae95d26dfe5e);
        // The fragments " 条 · ", " 条未读" (the line above) and "共 " (further down) each have their
        // own entry, separate from the full template "共 {0} 条 · {1} 条未读". Changing the resource
        // behind one of them does not change the others.
        IDS.put(" 条 · ", R.string.text_a7f4dfd234a43b16);
        IDS.put(" 条未读", R.string.text_2c894057fc526576);
        // Keys hash through String.hashCode over UTF-16 code units with no Unicode normalization.
        // A string that looks the same but uses other code points, such as full-width Latin
        // letters or a non-breaking space, misses.
        IDS.put("BelbeZo 远程连接", R.string.text_d0ac753c6681e578);
        IDS.put("GNU GPL 第 3 版", R.string.text_0991c6fc1de4ffd6);
        IDS.put("OpenFEC 告知", R.string.text_5ae7dc4079223967);
        IDS.put("OpenFEC 许可与源码", R.string.text_69ad29820a259526);
        IDS.put("P2P 直连", R.string.text_63ae4a0c7a448d21);
        IDS.put("SRTP 已启用", R.string.text_70cae3c6aad8e152);
        IDS.put("TURN 中继", R.string.text_ef813fec7d6d8a3b);
        // The map never substitutes "{0}"; it is literal text in the key. The lookup must pass the
        // unformatted "{0} 传输失败". A formatted string such as "3 传输失败" is not a key and returns
        // null.
        IDS.put("{0} 传输失败", R.string.text_ebede975edd52aee);
        IDS.put("{0} 台设备", R.string.text_b3ffb6e982ecf5df);
        IDS.put("{0} 条未读", R.string.text_fc66a78b9e27fecf);
        // Four literal placeholders, {0} to {3}, separated by full-width commas (U+FF0C). The same
        // text written with ASCII ", " is a different key and misses.
        IDS.put("{0}，接收 {1}，发送 {2}，丢包率 {3}", R.string.text_dcb59cdcf66150a1);
        // The key starts with the "●" symbol followed by two spaces. Trimming or collapsing the
        // spaces before lookup produces a string that has no entry.
        IDS.put("●  已连接", R.string.text_01965b3249458d01);
        IDS.put("下拉刷新", R.string.text_eb4236fe6a926a5a);
        IDS.put("丢包率", R.string.text_37772187ab854191);
        IDS.put("中", R.string.text_a567bdaa11367f26);
        // The resource ID sits on the next source line, but this is still one put with one key.
        // Only the string literal on this line forms the key.
        IDS.put("优先保持画面流畅，带宽或编码压力较大时会更积极地降低分辨率。",
                R.string.text_e6ff95a9fe6acc7f);
        IDS.put("低", R.string.text_aa9e366f68d3d097);
        IDS.put("使用自定义服务器", R.string.text_f03d03eb35e3330c);
        IDS.put("保存密码", R.string.text_2e9f4819e064ce12);
        IDS.put("保存收到的文件", R.string.text_10019cef593819ed);
        IDS.put("保存远程画面预览", R.string.text_3bcdcd330bb3044c);
        IDS.put("保存远程画面预览？", R.string.text_0f197074373e38fd);
        IDS.put("信令连接中断，请重新连接", R.string.text_71ca53f95a8484da);
        IDS.put("全部已读", R.string.text_231cbc4337c5a60c);
        IDS.put("公告加载失败，请重试。", R.string.text_789f22a8b1b34797);
        IDS.put("公告详情", R.string.text_00554b17c432937e);
        // The trailing space is significant. "共" without it has no entry here, so get would return
        // null.
        IDS.put("共 ", R.string.text_2428420e407fe2e8);
        // The template uses {0} and {1} with " · " separators. A filled-in result such as "共 12 条
        // · 3 条未读" is not a key.
        IDS.put("共 {0} 条 · {1} 条未读", R.string.text_d977c7568cc5201e);
        IDS.put("关于", R.string.text_52d25a9e30ba94f1);
        IDS.put("关于 BelbeZo", R.string.text_459c1e980c1c8ce2);
        IDS.put("关于，有新版本", R.string.text_390a95b65eb33052);
        IDS.put("关闭", R.string.text_3fd47edce45b3603);
        IDS.put("关闭控制栏", R.string.text_56a18c93e12fdc4e);
        IDS.put("关闭隐私屏", R.string.text_4eb0565cc4658d7f);
        IDS.put("兼顾清晰度和流畅度，只在持续压力下逐步降低分辨率。",
                R.string.text_7d466b69be42fc43);
        IDS.put("分辨率", R.string.text_b92421822c213c2b);
        IDS.put("删除", R.string.text_2f9daa828907b93f);
        IDS.put("删除公告", R.string.text_0e46cdb3442edfba);
        IDS.put("删除记录", R.string.text_f2cf9101bb2d8816);
        IDS.put("删除这条公告？", R.string.text_d087671ca7df7f0f);
        IDS.put("刷新公告", R.string.text_33e7584cd5c252d7);
        IDS.put("剪贴板", R.string.text_8c10e2c1728ddf8e);
        IDS.put("剪贴板中没有文本", R.string.text_517405bc78cc0f2f);
        // "…" is the single ellipsis character U+2026. "加载中..." with three ASCII dots is a
        // different key and returns null.
        IDS.put("加载中…", R.string.text_4927a53bcc886afb);
        IDS.put("加载更多", R.string.text_af90a08fec8ee28d);
        IDS.put("升级提示", R.string.text_a739f24a9fd8a5d9);
        IDS.put("原生连接初始化失败", R.string.text_861521c9e107c648);
        IDS.put("发送", R.string.text_edecf0ae6e5144f9);
        // "发送 " (trailing space) and "发送" on the line above are distinct keys with distinct IDs,
        // so trailing whitespace alone decides which resource comes back.
        IDS.put("发送 ", R.string.text_43b7b60867ca51e7);
        IDS.put("发送后，在远程键盘中点击“粘贴”。接收的远端文本可手动复制到本机。",
                R.string.text_da7df5a5543c4ba1);
        IDS.put("发送文件", R.string.text_e7281fbca7af369c);
        IDS.put("发送文本", R.string.text_ce6c02d19022e016);
        IDS.put("取消", R.string.text_2cd0f3be8738a86c);
        IDS.put("取消连接", R.string.text_3687f953cfe85fb8);
        // Long sentence keys tie the entry to the exact wording. Any edit to this text, even to
        // one punctuation mark, changes the key. The text used at lookup must change with it, or
        // get returns null while the R.string ID stays unchanged.
        IDS.put(
                "各组件遵循所列开源许可证，其授予的权利不受本应用普通使用条款限制。查看源码需要网络连接。",
                R.string.text_72814b15a6fa152c);
        IDS.put("合计", R.string.text_e009c148d1890dac);
        IDS.put("同意并继续", R.string.text_81c92013219dd115);
        IDS.put("后台保持连接，点按返回远程桌面", R.string.text_409696774c9998ce);
        IDS.put("后台保活未能启动，请保持应用在前台", R.string.text_dcb8d4e2e6973912);
        IDS.put("后台保活未能启动，请保持应用在前台后重新连接",
                R.string.text_d96a21463557171d);
        IDS.put("后台连接已结束，请重新连接", R.string.text_952f7300de0a7bd9);
        IDS.put("后台连接服务已停止，请重新连接", R.string.text_da904f715e1cff87);
        IDS.put("后续连接仍会保存新的预览图。", R.string.text_0812359e18082071);
        IDS.put("在线", R.string.text_b9086662b1df1f20);
        IDS.put("填写主机名或 IPv4 地址，不含协议和路径",
                R.string.text_39f2f444a042643e);
        IDS.put("声音", R.string.text_473400815c0f687d);
        IDS.put("复制远端文本", R.string.text_ab5ca1fab212f4ca);
        IDS.put("始终保持较高分辨率，带宽不足时通过降低帧率来保证画面清晰度。",
                R.string.text_c92269b2039e7aa3);
        IDS.put("媒体加密", R.string.text_7ff73de85ec16d15);
        IDS.put("字母数字", R.string.text_22dc6217af77bc37);
        IDS.put("安全存储或证书初始化失败，请重试或清除应用数据",
                R.string.text_9ca1cdaf831182e3);
        IDS.put("完成", R.string.text_c0b3fbff51ccc40b);
        IDS.put("完成隐私授权后可检查更新", R.string.text_678328f6f02881c7);
        IDS.put("完成隐私授权后登记本机身份", R.string.text_c4361f9abdba4882);
        IDS.put("密码保存失败，本次连接仍可使用", R.string.text_c29b888e357d727d);
        // "Android Keystore" is only text inside the key. This map stores no passwords and
        // performs no encryption.
        IDS.put("密码将加密保存在本机 Android Keystore 中",
                R.string.text_3f31300a23afb390);
        IDS.put("对端 ID", R.string.text_8d3b052c4c67acda);
        // Three separate keys: "对端 ID" on the line above, this one with exactly two trailing
        // spaces, and "对端 ID  {0}" on the next line. Text with a single trailing space matches
        // none of them.
        IDS.put("对端 ID  ", R.string.text_0512084e130984bc);
        IDS.put("对端 ID  {0}", R.string.text_c5147d65960196b0);
        IDS.put("将删除本机保存的所有远程预览图，保留连接记录和密码。",
                R.string.text_882b705d31ac7e2a);
        IDS.put("屏幕方向", R.string.text_60cc99cc0013972e);
        IDS.put("展开远程控制菜单", R.string.text_9e7294d264afecb7);
        IDS.put("已从通知断开远程连接", R.string.text_9343612ee473edd6);
        IDS.put("已保存密码", R.string.text_9d32476fe83aef60);
        IDS.put("已保存密码无法读取，请重新输入", R.string.text_1cbd391383283924);
        IDS.put("已保存的密码未能保留，请重新输入一次",
                R.string.text_6792b9f341380c68);
        IDS.put("已发送 Ctrl+Alt+Del", R.string.text_74d3f0927d465047);
        IDS.put("已发送，请在远端粘贴", R.string.text_8051ec2a0f80d127);
        IDS.put("已启用后台保活，切换应用可继续保持连接",
                R.string.text_c28d86acbedba3b6);
        IDS.put("已启用后台保活，可从连接通知返回或断开",
                R.string.text_506409ec08cb2a79);
        IDS.put("已授权", R.string.text_521e65ffc7d0ff2d);
        IDS.put("已读", R.string.text_efdd1a47e4beb2f9);
        // "已连接 " with a trailing space is unrelated to the "●  已连接" key above; each maps to its
        // own ID.
        IDS.put("已连接 ", R.string.text_1f672b9b18d18e87);
        IDS.put("已连接服务器", R.string.text_9c05d9d7fa1b0abd);
        IDS.put("帧率", R.string.text_f9404bf335bc14cf);
        IDS.put("帧率优先", R.string.text_9ae0c69e26db1d6a);
        IDS.put("平衡", R.string.text_df544e46aa4d5c17);
        IDS.put("应用中的许可文件缺失或损坏，请重新安装应用。",
                R.string.text_3362e8fa7f65cc2f);
        IDS.put("开发版本包含尚未发布的修改，以下链接为基础版本源码。",
                R.string.text_3f2904435942cc0f);
        IDS.put("开启保存", R.string.text_4338afaad52ea445);
        IDS.put("开启隐私屏", R.string.text_c8bb8255390df3b6);
        IDS.put("开源组件", R.string.text_c6ecaca362ae1c80);
        IDS.put("开源软件权利说明", R.string.text_6099db946bdb5ee4);
        IDS.put("当前已是最新版本", R.string.text_6e86570183c3cdd0);
        IDS.put(
                "当前远端不支持直接输入此文本，请使用支持文本输入的被控端版本，或通过剪贴板发送",
                R.string.text_24a52788cf474bf6);
        IDS.put("成功连接后，这里会显示最近的远程设备。", R.string.text_33f25b500697a7d9);
        IDS.put("我已阅读并同意《隐私政策》", R.string.text_70341256d7317e7d);
        IDS.put("所选文件（无法读取或空间不足）", R.string.text_85c4c8fda0461f35);
        IDS.put("找不到该设备 ID", R.string.text_9b58c9ff5f6a856f);
        IDS.put("指令发送失败，请重试", R.string.text_97b7b18df07b9787);
        IDS.put("指令已发送，等待电脑确认…", R.string.text_cb782027ca5986c7);
        IDS.put("授权状态", R.string.text_3ca40a586103f6b7);
        IDS.put("接收", R.string.text_6e684586884ebee6);
        // "接收 " (trailing space) and "接收" on the line above follow the same pattern as "发送 " and
        // "发送": whitespace distinguishes the keys.
        IDS.put("接收 ", R.string.text_84ae92e54e3078aa);
        IDS.put("控制端解码器", R.string.text_d16488b987723161);
        IDS.put("撤回", R.string.text_6b58198955259066);
        IDS.put("撤回后将停止远程连接、关闭画面预览保存并清除已有预览。连接记录和密码会保留，重新连接前需再次授权。",
                R.string.text_c52e42ee856825db);
        IDS.put("撤回联网授权", R.string.text_61f4788032ec596b);
        IDS.put("撤回联网授权？", R.string.text_e736e419008ac10a);
        IDS.put("收起远程控制菜单", R.string.text_73431dcf0afb7a65);
        IDS.put("收起键盘", R.string.text_d826c4ece4dd4031);
        IDS.put("收起鼠标", R.string.text_6e9a457c0c3c34ed);
        IDS.put("数据", R.string.text_5440f7424f2865bf);
        IDS.put("文件保存失败，请重试", R.string.text_94244f41d0a41378);
        IDS.put("文件已保存", R.string.text_2553a785fef2a405);
        IDS.put("文件选择已超时，会话已结束", R.string.text_d573b3f9a810ea04);
        // "128 KB" is only part of the message text. Nothing in this map enforces any size limit.
        IDS.put("文本超过 128 KB", R.string.text_985a5c380be49f4f);
        IDS.put("断开", R.string.text_f33ac04eece6a6a6);
        IDS.put("断开后将返回首页", R.string.text_09b1395f50589327);
        IDS.put("断开远程连接？", R.string.text_a73c0680db0d2e06);
        IDS.put("断开连接", R.string.text_a33f3804768e68ee);
        IDS.put("新版本", R.string.text_47ceaf502c5a05d6);
        // A full-width colon (U+FF1A) comes before "v". This fragment and the "{0}" template on
        // the next line are separate keys.
        IDS.put("新版本可用：v", R.string.text_78823e6cf1a8afe5);
        IDS.put("新版本可用：v{0}", R.string.text_b7e58b67fa8f7e78);
        IDS.put("无未读公告", R.string.text_ef23787ec32c5588);
        IDS.put("无法保存本地阅读状态，请重试。", R.string.text_dca2c418ac967366);
        IDS.put("无法删除这条公告，请重试。", R.string.text_5c92da76360056cc);
        IDS.put("无法发起远程连接", R.string.text_615709dd3129313c);
        IDS.put("无法读取开源许可", R.string.text_a5c4f4ad79a640ae);
        IDS.put("显示器", R.string.text_1a13ea5910a0c5e6);
        IDS.put("显示密码", R.string.text_ffe21a671190323e);
        IDS.put("暂不同意", R.string.text_a94460e8a04f04c5);
        IDS.put("暂无公告", R.string.text_6d9a7758610a2432);
        IDS.put("最近连接", R.string.text_0b290c6600d92f43);
        IDS.put("服务器", R.string.text_2388cbc6a486af9f);
        IDS.put("服务器 TLS 证书校验失败", R.string.text_dfe408e686175095);
        IDS.put("服务器地址", R.string.text_d3716cc5a2f5a810);
        IDS.put("服务器登录失败，请检查服务器地址和网络", R.string.text_2a9608d4465d0f70);
        IDS.put("服务器端口", R.string.text_d270868960e68629);
        IDS.put("服务器连接超时，请检查服务器地址和网络", R.string.text_7a4e4a6a1b479a52);
        IDS.put("未启用", R.string.text_f95ea7f4c063eea7);
        IDS.put("未找到可打开链接的浏览器", R.string.text_c8f7ed6f2186fb98);
        IDS.put("未授权", R.string.text_94bc3d40defef3e9);
        IDS.put("未读", R.string.text_4d0680f9efaef147);
        IDS.put("未连接服务器 · 点击重试", R.string.text_d1fcb66a323a16f5);
        IDS.put(
                "本应用使用 OpenFEC 提供前向纠错功能，遵循 CeCILL-C 1.0 许可。该许可规定了有限保证及责任限制，详情见许可全文。",
                R.string.text_7eea7966c0b746c5);
        // Two trailing spaces again. This fragment and the "本机 ID  {0}" template on the next line
        // are distinct entries.
        IDS.put("本机 ID  ", R.string.text_c611b4e50b0dbc08);
        IDS.put("本机 ID  {0}", R.string.text_97d10220f08dd7fc);
        IDS.put("本机仅用于发起连接，没有访问密码。", R.string.text_d5c68aaedf77bdac);
        IDS.put("本版本源码与构建说明", R.string.text_91f15d505770d7a0);
        IDS.put("本版本源码信息暂不可用。", R.string.text_5b2c8ca2c5a87241);
        IDS.put("松开刷新", R.string.text_f0e274aa130e08a2);
        IDS.put("构建说明", R.string.text_47077144715b7074);
        IDS.put("构建配方与项目补丁", R.string.text_837ab2d0b2f4cb98);
        IDS.put("查看源码", R.string.text_921c3b62f1f7d6f4);
        IDS.put("检查失败，请稍后重试", R.string.text_fdd1059f10c4b979);
        IDS.put("检查更新", R.string.text_7f68ebad19ba6bcd);
        IDS.put("正在关闭隐私屏…", R.string.text_4f4d1e704e38c161);
        IDS.put("正在建立安全连接…", R.string.text_2a05f6fbd3f4436e);
        IDS.put("正在开启隐私屏…", R.string.text_0da575e3c92de73a);
        IDS.put("正在检查更新…", R.string.text_91834aebecabcbc3);
        IDS.put("正在清除…", R.string.text_0571a5f5f8ec4c83);
        IDS.put("正在获取本机 ID…", R.string.text_0e6336c8fe918730);
        IDS.put("正在读取所选文件…", R.string.text_faebd20c2801fd0f);
        IDS.put("正在连接", R.string.text_694186911ae3e4da);
        IDS.put("正在连接信令服务器…", R.string.text_c3ccc7f7d37533e3);
        IDS.put("正在连接服务器…", R.string.text_4024d3c0f467a4f6);
        IDS.put("正在重连服务器…", R.string.text_46fe1ef52ec3a10f);
        IDS.put("此设备没有可用的文件选择器", R.string.text_4e4fce649fc00238);
        IDS.put("清除", R.string.text_bce2377283c2455a);
        IDS.put("清除预览图", R.string.text_ee0e76b8507212de);
        IDS.put("清除预览图？", R.string.text_ecc809e44637de18);
        IDS.put("源码与构建说明", R.string.text_2782e4485ad23d34);
        IDS.put("源码版本", R.string.text_1f566fe8f8b718f3);
        IDS.put("版本", R.string.text_5f76b2bf82dd2c5d);
        IDS.put("版权与许可声明", R.string.text_16410ee9663fad10);
        IDS.put("电脑键盘", R.string.text_11de77e1e41e680f);
        IDS.put("画质优先", R.string.text_20f57900234debd7);
        IDS.put("画面偏好", R.string.text_43b04aba53a54cf5);
        IDS.put("画面延时", R.string.text_82a5600c470179fa);
        IDS.put("画面设置", R.string.text_33b458faaf967e15);
        IDS.put("画面质量", R.string.text_afb5acdf8f07fadb);
        IDS.put("画面采集帧率", R.string.text_12b41b7a3fbcf8ca);
        IDS.put("相对位置", R.string.text_66062971234f422d);
        IDS.put("相对鼠标", R.string.text_c421dc051bea3f11);
        IDS.put("知道了", R.string.text_de32e20193ad1042);
        IDS.put("确定", R.string.text_fac2a67ad87807c4);
        IDS.put("确认", R.string.text_36f33adaf0942634);
        IDS.put("确认连接", R.string.text_a5b7fba4dbd8f622);
        IDS.put("离线", R.string.text_be1b4f3c6c1cda1e);
        IDS.put("空格", R.string.text_bfa4a6e0fe42ac28);
        // The range uses an en dash (U+2013) between 1 and 65535. Writing it with an ASCII hyphen
        // gives a key that is absent. The numbers are only text; no port is validated here.
        IDS.put("端口范围为 1–65535", R.string.text_471a579e8d87faac);
        IDS.put("符号功能", R.string.text_c7d0c77862e32b52);
        IDS.put("等待电脑返回隐私屏状态；旧版电脑端可能不支持",
                R.string.text_a562f07bd38c1a49);
        IDS.put("等待远端屏幕信息", R.string.text_5ee880e2524a983a);
        IDS.put("等待远端画面…", R.string.text_674c723a85ee7f57);
        IDS.put("等待隐私授权", R.string.text_119f0483da4756c4);
        IDS.put("系统键盘", R.string.text_7916071c1a8ee458);
        IDS.put("绝对位置", R.string.text_02e9ba6fda719e2e);
        IDS.put("绝对鼠标", R.string.text_8527c8c6d1ccc1ca);
        IDS.put("网络状态", R.string.text_872428a7210d5e0c);
        IDS.put("自定义", R.string.text_4eafa9e925b30bcd);
        IDS.put("虚拟鼠标", R.string.text_dffd0c12b8f27247);
        IDS.put("拖动虚拟鼠标", R.string.text_537f1d58c460e682);
        IDS.put("被控端已通过组合键解除隐私屏。点击“锁定”将重新开启隐私屏，并禁止本机使用组合键解锁。",
                R.string.text_62c199f37bf95869);
        IDS.put("被控端版本过低，请升级到最新版本。", R.string.text_a569ce729c1d6e19);
        IDS.put("被控端编码器", R.string.text_d814476826827b78);
        IDS.put("要发送到远端的文本", R.string.text_488402883e27f6f0);
        IDS.put("视频", R.string.text_c20f7618d330a854);
        IDS.put("许可", R.string.text_310c625425f014d8);
        IDS.put("许可与版权声明", R.string.text_5c34f7d0e2124dca);
        IDS.put("许可与版权声明可离线查阅。", R.string.text_e24134b643a17975);
        IDS.put("设备身份保存失败，请检查安全存储", R.string.text_5e7628f043ce71d0);
        IDS.put(
                "设备身份及选择保存的访问密码使用 Android Keystore 加密。连接记录仅保存在本机，不纳入设备备份。剪贴板内容在结束会话时清除。离开应用后通过画中画或连接通知保持会话，可在应用或通知中断开。",
                R.string.text_5d35ee0d7945fcbc);
        IDS.put("设置", R.string.text_df3d58c7d84b85f2);
        IDS.put("设置，有新版本", R.string.text_4f8771952222a011);
        IDS.put("访问密码", R.string.text_f4f712d5be91721a);
        IDS.put("访问密码错误，请重新输入", R.string.text_dd6c465847af1b60);
        IDS.put("证书校验失败 · 点击重试", R.string.text_defba1d2989bfab4);
        IDS.put("请先完成联网授权", R.string.text_44f3d4d52347095a);
        IDS.put("请在远端启用 BelbeZo 系统服务后重试",
                R.string.text_2a07ca002bc5093d);
        IDS.put("请求超时，尚未确认电脑的隐私屏状态", R.string.text_990fd23c62de5ccf);
        IDS.put("请等待当前文件发送完成", R.string.text_e5c8fa6dcf7b2a8b);
        IDS.put("请输入 1–65535 范围内的端口", R.string.text_9305d9d72b06110d);
        // "9 位" is only wording in the message. This table does not check the length of any ID.
        IDS.put("请输入 9 位设备 ID", R.string.text_3c7223dfb8dde5cf);
        IDS.put("请输入有效访问密码", R.string.text_285a0714894d2899);
        IDS.put("调整失败，请重试。", R.string.text_c808bb77ffd2b4cd);
        IDS.put("软件许可", R.string.text_a762e7e650e285fa);
        IDS.put("返回", R.string.text_572cf45ba43634b3);
        IDS.put("返回控制栏", R.string.text_7565f94031582c7c);
        IDS.put("还没有连接记录", R.string.text_55113b6925c362fd);
        IDS.put("这条公告已更新或删除，请返回公告列表查看。", R.string.text_3aa527b2106cc987);
        IDS.put("远程任务已关闭", R.string.text_e357aa9a0fb28c16);
        IDS.put("远程桌面", R.string.text_c255841f68096d3b);
        IDS.put("远程桌面触控区域", R.string.text_133f4c7dabd88b97);
        IDS.put(
                "远程桌面：轻触点击，拖动移动，长按右键，双指捏合缩放，放大后双指拖动画面，原始比例下双指上下滑动滚动",
                R.string.text_5931aeb3778f28f1);
        IDS.put("远程电脑", R.string.text_3535087994d050de);
        IDS.put("远程窗口已关闭，或后台保活未能启动，会话已结束",
                R.string.text_ed2e03072ce131de);
        IDS.put("远程连接", R.string.text_678b783fb578172b);
        IDS.put("远端密码错误", R.string.text_deccbd3eb9ba45f2);
        IDS.put("远端已关闭连接", R.string.text_a2ce499295e358ae);
        IDS.put("远端当前不可用", R.string.text_176e117df3ace734);
        IDS.put("远端访问密码已失效，请重新连接", R.string.text_d2c0694243f93249);
        IDS.put("连接", R.string.text_a5574109f0208e89);
        // "连接 " with a trailing space and "连接" on the line above map to different resources.
        IDS.put("连接 ", R.string.text_1d54bfbae5f8ac08);
        IDS.put("连接失败", R.string.text_89c4766afc85125f);
        IDS.put("连接失败 · 点击重试", R.string.text_04bf1a61ba1369f6);
        IDS.put("连接已断开", R.string.text_2ab7d89557e779ab);
        IDS.put("连接已结束", R.string.text_c1d20bf4c3e471c1);
        // The parentheses are full-width (U+FF08, U+FF09). "连接延时(RTT)" with ASCII parentheses
        // would miss.
        IDS.put("连接延时（RTT）", R.string.text_e57d2cbc0e9908e6);
        IDS.put("连接建立后可调整，需被控端支持。", R.string.text_db4d4f0fab78498a);
        IDS.put("连接建立后锁定横屏", R.string.text_2123a9ed718f2c40);
        IDS.put("连接提示", R.string.text_f741e0536210eafa);
        IDS.put("连接方式", R.string.text_485a26050ce57431);
        IDS.put("连接服务器", R.string.text_5a048351a77fe88d);
        IDS.put("连接服务器后可获取最新公告。", R.string.text_5854c4add7ab0f7a);
        IDS.put("连接超时，请检查设备 ID、服务器及远端在线状态",
                R.string.text_32cd27b5a72515f3);
        IDS.put("连接远程桌面", R.string.text_6edc4b54cc1a9838);
        IDS.put("退格", R.string.text_d5407b4f3c666681);
        IDS.put("通知公告", R.string.text_e02926784fcedb91);
        IDS.put("部分预览图未能清除，请重试。", R.string.text_465a092680d132b3);
        IDS.put("重试", R.string.text_b8784c8dd5636ff2);
        IDS.put("重试保存阅读状态", R.string.text_a504fb6f162bdb20);
        IDS.put("锁定", R.string.text_ff9872a023e3a8aa);
        IDS.put("键盘", R.string.text_864200bbb241e067);
        IDS.put("阅读并授权", R.string.text_1f0f014d4177a0cc);
        IDS.put("隐私", R.string.text_86651d17a401c55b);
        IDS.put("隐私与授权", R.string.text_26c6e011e343708c);
        IDS.put("隐私屏", R.string.text_6cad42fd3da85585);
        IDS.put("隐私屏已关闭", R.string.text_e157fafb76aad954);
        // The order of puts within the static block has no effect on lookups. HashMap does not
        // keep insertion order, so iterating IDS yields an unspecified order, not the order
        // written here.
        IDS.put("当前屏幕未受保护，被控电脑前的人可能看到你的操作。",
                R.string.text_11a35e83a67480ee);
        IDS.put("暂时无法确认隐私保护，被控电脑前的人可能看到你的操作。",
                R.string.text_934c8d0236b295ed);
        IDS.put("隐私屏已开启", R.string.text_bbef0eac0c04f214);
        IDS.put("隐私屏已被解锁", R.string.text_0c7535f7c5e43b6f);
        IDS.put("隐私屏异常", R.string.text_b62ac3dfb606c00b);
        IDS.put("隐私屏暂不可用", R.string.text_598a2747dbd21dd5);
        IDS.put("隐私屏状态已过期，等待电脑确认", R.string.text_4d59be3c75189032);
        IDS.put("隐私屏状态待确认", R.string.text_1674532c70ed1db2);
        IDS.put("隐私政策", R.string.text_e464b41fd5c45ba5);
        IDS.put("隐私政策暂时无法读取，请拒绝联网并重新安装应用。",
                R.string.text_554e957e8e3c00af);
        IDS.put("静音", R.string.text_7db2e189ecb01065);
        IDS.put("音频", R.string.text_296c632ec857a0ba);
        IDS.put("项目主页", R.string.text_0cadb49096a382e0);
        IDS.put(
                "预览可能包含远程电脑上的个人或工作信息。开启后，每次连接会自动将一张画面保存在本机并显示在最近连接中。你可以随时关闭并清除。",
                R.string.text_3beca60bd0c654f7);
        IDS.put("高", R.string.text_b1c27820fec23edb);
        IDS.put("默认", R.string.text_844b8cc8dff7c1d8);
        IDS.put(
                "默认关闭。开启后，手机连接时进入并保持横屏；关闭时跟随设备方向。平板和多窗口不受影响。",
                R.string.text_4db8737054f3b0cc);
        IDS.put("鼠标右键，按住并拖动，松开结束拖拽", R.string.text_1184a97edd8e1646);
        IDS.put("鼠标左键，按住并拖动，松开结束拖拽", R.string.text_926eaa3af0b5e48e);
        IDS.put("鼠标控制", R.string.text_269f39a07b4a4e01);
        IDS.put("鼠标滚轮，上下滑动，可滑出按键范围", R.string.text_cba62aeeb4a63a23);
        // These fragments start with a full-width comma and end with a space. They are separate
        // from the four-placeholder template earlier in the block, which has its own ID.
        IDS.put("，丢包率 ", R.string.text_9aa238fc6121dede);
        IDS.put("，发送 ", R.string.text_0b5d16c21095fe10);
        // Unlike its neighbours, "，已保存密码" has no trailing space, so appending a space at lookup
        // makes it miss.
        IDS.put("，已保存密码", R.string.text_ba9a792d063a8c86);
        IDS.put("，接收 ", R.string.text_f4c1f9d7896760a7);
        IDS.put("，点击重试", R.string.text_42237b5ec70c26f3);
        // On a key that already exists, put replaces the earlier value and returns the old one,
        // which this code discards. An entry added down here with text already used above would
        // therefore silently replace that ID.
        IDS.put("被控端分辨率", R.string.text_59c9dca5568a6cd3);
        IDS.put("设备不支持", R.string.text_36e0073276c0e39f);
        IDS.put("等待电脑端确认…", R.string.text_7b3440ad0f81b811);
        IDS.put("将配对信息添加到被控端的可信设备列表，并核对指纹。",
                R.string.text_728ea431051d269e);
        IDS.put("本机配对信息", R.string.text_56a998ff5c730e20);
        IDS.put("查看指纹", R.string.text_976f1504103f24ac);
        IDS.put("复制配对信息", R.string.text_3aab57c59aba6543);
        IDS.put("配对信息已复制。", R.string.text_cbacf1eafbca53e0);
        IDS.put("无法复制配对信息，请重试。", R.string.text_cde42ccdeacbbbd9);
        IDS.put("无法访问剪贴板，请重试。", R.string.text_0a12799632baaddb);
        IDS.put("安全存储不可用，请解锁设备后重试", R.string.text_7383b2ae09252c59);
        IDS.put("上一页", R.string.text_c9b9ae7a61444ab7);
        IDS.put("下一页", R.string.text_8a8542f6964852dc);
        IDS.put("主按键", R.string.text_0c4f690eb398c12e);
        IDS.put("任务管理器", R.string.text_62fdb5304cf5cd9b);
        IDS.put("保存", R.string.text_a3030bf8f16dc63c);
        IDS.put("修饰键", R.string.text_ba0e2ff8201bc6a6);
        IDS.put("全选", R.string.text_3a5040b68abf75f9);
        IDS.put("切换应用", R.string.text_c2d918002afcc3d4);
        IDS.put("切换窗口", R.string.text_a7fe8e2685849c31);
        IDS.put("剪切", R.string.text_410a8e8a6bf253ac);
        IDS.put("发送组合", R.string.text_6309cd49db59d165);
        IDS.put("名称", R.string.text_d44e9b3d3b31d37b);
        IDS.put("向上移动", R.string.text_6789dd11afc7c4c5);
        IDS.put("固定到键盘上方", R.string.text_352c003784b1c89e);
        IDS.put("复制", R.string.text_63d90d977348ab1f);
        IDS.put("安全选项", R.string.text_ecb0d13f3f8bfd0d);
        IDS.put("已有相同组合的快捷键", R.string.text_dd1b1da65a6c89de);
        IDS.put("常用", R.string.text_4563c57b5143deaa);
        IDS.put("应用列表", R.string.text_6308bf1373bd0ee8);
        IDS.put("强制退出面板", R.string.text_8dc0823d700cf875);
        IDS.put("快捷键", R.string.text_ee2638183d3ea860);
        IDS.put("我的", R.string.text_7f1d9dd04cd1c7b8);
        IDS.put("按键", R.string.text_7c7577d4d4fc6009);
        IDS.put("撤销", R.string.text_926a50b98ece2667);
        IDS.put("新建", R.string.text_50ef2f4cf6a46924);
        IDS.put("新建快捷键", R.string.text_c6904bb36f7f62c5);
        IDS.put("显示桌面", R.string.text_5cfe4846aa8a7228);
        IDS.put("更多快捷键", R.string.text_feb12adf8e0315e2);
        // "16" and the "8" on the next line are only message text; no shortcut count is checked in
        // this table.
        IDS.put("最多保存 16 个自定义快捷键", R.string.text_5d6bce93c0649a63);
        IDS.put("最多固定 8 个快捷键", R.string.text_f33cb21422f62ee8);
        IDS.put("未知", R.string.text_4d8c1c5b42830791);
        IDS.put("本地编辑，输入不会发送到远端", R.string.text_6b1fa1d7159de777);
        IDS.put("添加到常用栏", R.string.text_cb9eaa63c25d383e);
        IDS.put("移除", R.string.text_6135d4159e892541);
        IDS.put("窗口菜单", R.string.text_e693ff5832c7f46d);
        IDS.put("等待远端平台信息", R.string.text_096a247cc5455ba7);
        IDS.put("管理与自定义", R.string.text_39c7740197c41d44);
        IDS.put("管理快捷键", R.string.text_2dc8c27b75796b36);
        IDS.put("粘贴", R.string.text_33517926747180e6);
        IDS.put("系统", R.string.text_5b50d7c4b5950dc5);
        IDS.put("终端复制", R.string.text_45123fa07e22fb3e);
        IDS.put("终端粘贴", R.string.text_3936f3d30a763a35);
        IDS.put("编辑", R.string.text_051836569928a9f9);
        IDS.put("编辑快捷键", R.string.text_0ecda10acc934f22);
        IDS.put("聚焦搜索", R.string.text_d32d2a4e0e83d7cf);
        IDS.put("请使用系统预设中的安全选项", R.string.text_add54b3ce4b1c661);
        IDS.put("请先选词或取消组词", R.string.text_ae066f34095261c9);
        IDS.put("请输入有效的快捷键名称", R.string.text_a895bdb6f1f11e99);
        IDS.put("请选择有效的按键", R.string.text_6b3213d2afed99e8);
        IDS.put("运行窗口", R.string.text_819569ec77acb01e);
        IDS.put("还没有自定义快捷键", R.string.text_22c4107f03c3533e);
        IDS.put("适用远端", R.string.text_b07f98d4671af3f9);
        IDS.put("选择桌面方案", R.string.text_4bdabfba3368869d);
        IDS.put("选择桌面方案以加载系统预设", R.string.text_4fa28857c6f253cc);
        IDS.put("键盘上方常用栏", R.string.text_fc5f6f7462e8557a);
        IDS.put("全部设备", R.string.text_67943ba6d0038222);
        IDS.put("分组", R.string.text_399ee69347726cee);
        IDS.put("修改名称", R.string.text_88f4625eade235b7);
        IDS.put("修改分组", R.string.text_663ba1c006b1f12b);
        IDS.put("未分组", R.string.text_e86ea3f280d920a2);
        IDS.put("新建分组（可选）", R.string.text_1e5709f1b7a405da);
        IDS.put("该分组暂无近期连接", R.string.text_24c9c756f833ce88);
        IDS.put("更多操作", R.string.text_9f07d2ce4115f575);
        // The similar prompts "设备 ID 或 IP 地址" and "设备 ID、IP 或域名" are different keys. The
        // punctuation "、" and the wording decide which ID is returned.
        IDS.put("设备 ID 或 IP 地址", R.string.text_a598bc68e2440131);
        IDS.put("请输入设备 ID 或有效的 IP 地址", R.string.text_1be1c81002d880d1);
        IDS.put("IP 直连密码", R.string.text_288a9a63177b76a1);
        IDS.put("IP 直连失败，请检查电脑的直连地址和网络。",
                R.string.text_53b856ab7ac9d8e2);
        IDS.put("本端地址", R.string.text_3a940622a8012b31);
        IDS.put("对端地址", R.string.text_2c5e32d2c5de5c2b);
        IDS.put("删除分组", R.string.text_7605c1d82eed69a5);
        IDS.put("组内设备和连接记录将保留。", R.string.text_b113e4e040b875a8);
        IDS.put("保存失败，请重试", R.string.text_f42a1238b44a4858);
        IDS.put("正在确认设备状态…", R.string.text_88ea96f38f7b9279);
        IDS.put("对端未响应，请确认设备在线后重试。", R.string.text_64d655aad73dce57);
        IDS.put("正在建立远程连接", R.string.text_d5770d2b84139ab2);
        IDS.put("设备身份已变化。核对以下公钥指纹后，重新输入密码。",
                R.string.text_d64a151b4956d033);
        IDS.put("连接新设备", R.string.text_5a220e368fc24cd4);
        IDS.put("复制指纹", R.string.text_62deed99aae5e453);
        IDS.put("无法解析域名", R.string.text_961d96488df18b5e);
        IDS.put("域名解析超时", R.string.text_3765c75d9189fabb);
        IDS.put("域名没有可用于直连的地址", R.string.text_2169e184b335ba99);
        IDS.put("无法连接目标端口", R.string.text_cc2b0ac48f5dd186);
        IDS.put("直连证书无效", R.string.text_f984f357f7b1003f);
        IDS.put("直连协议不兼容", R.string.text_777136199c9aa458);
        IDS.put("请检查直连 UDP 路径", R.string.text_ffbbac568f2a8d2a);
        IDS.put("设备 ID、IP 或域名", R.string.text_b11b4e9a81701eae);
        IDS.put("请输入设备 ID、IP 或域名", R.string.text_6930740da68525a4);
        IDS.put("远端 IP 或域名", R.string.text_3384f4975b43f9b1);
        // Trailing and inner spaces around "IP" are part of the key, so this hint must be looked
        // up exactly as written.
        IDS.put("输入 IP 或域名，可指定端口", R.string.text_ff7241ff93bd6907);
        IDS.put("请输入有效的 IP 或域名", R.string.text_f36b579d49cdc4c1);
        IDS.put("请检查同一局域网、本地名称解析和本地网络权限",
                R.string.text_8d6b894fd86867bb);
        IDS.put("游戏模式", R.string.text_fda0e5d87bac4091);
        IDS.put("退出游戏模式", R.string.text_75c4de70c1d973bd);
        IDS.put("游戏按键", R.string.text_66dadd5c95cfa114);
        IDS.put("布局方案", R.string.text_a1d97a75d8ac35a1);
        IDS.put("复制布局", R.string.text_4891f08cd3ff1895);
        IDS.put("添加按键", R.string.text_48952d45d053879f);
        IDS.put("重命名", R.string.text_0d0cbac2eee54113);
        IDS.put("名称无效或已存在", R.string.text_1eab42ae106362d7);
        IDS.put("轻点选中，双指缩放，再点编辑", R.string.text_ad676972388dd903);
        IDS.put("调整大小", R.string.text_ca7c055606bf477e);
        // This is the last put. Once the static initializer finishes, IDS holds every entry above,
        // and class initialization runs the block only once.
        IDS.put("原生触控", R.string.text_755651185711f539);
    }

    /**
     * Private and empty, so code outside this class cannot create an instance; the class exists
     * only for its static map.
     */
    private LocalizationKeys() {
    }
}
