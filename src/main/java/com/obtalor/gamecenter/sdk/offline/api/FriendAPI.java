/*
 * Exposes friend operations (add, accept, refuse, delete, fetch info) to Unity as fire-and-forget
 * calls. Each public method wraps its single ICFriend call in an Executor and hands it to the
 * shared ThreadPool. On that worker thread, the returned string is forwarded to the given Unity
 * object and method through SingleAPI. The ICFriend instance is fetched lazily from ImplGet and
 * cached in a static field; when none is available the callback still fires, carrying an empty
 * string.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.gamecenter.sdk.pbase.ICFriend;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;

public class FriendAPI {
	
	/**
	 * Cached ICFriend shared by all calls. It stays null until ImplGet supplies a non-null
	 * instance, so a null lookup is simply repeated on the next call.
	 */
	private static ICFriend mIcFriendBaseImpl;

	private static ICFriend getICFriend() {

		if (mIcFriendBaseImpl == null) {
			mIcFriendBaseImpl = ImplGet.getIcFriend();
		}
		return mIcFriendBaseImpl;
	}
	
	private static void sendMessageToUnity(String ObjectName, String MethodName, final String data) {

		SingleAPI.sendMessageToUnity(ObjectName, MethodName, data);
	}
	
	/**
	 * Runs doLogic off the caller's thread, then delivers its result from the same pool thread, so
	 * the Unity message always follows the logic and is sent once, after doLogic returns.
	 */
	private static void execute(final Executor executor, final String ObjectName, final String MethodName) {

		ThreadPool.getThreadPool().execute(new Runnable() {

			public void run() {

				String data = executor.doLogic();
				sendMessageToUnity(ObjectName, MethodName, data);

			}
		});
	}
	
	/**
	 * 添加好友
	 * @param fuid  好友id
	 * @param objectName  unity gameobject对象的名字
	 * @param methodName  unity gameobject对象函数的名字
	 */
	public static void addFriend(final String fuid, final String objectName, final String methodName) {

		execute(new Executor() {

			@Override
			public String doLogic() {

				// Without an ICFriend the callback is not skipped; Unity receives an empty string,
				// which it must treat as the no-implementation case.
				if (getICFriend() == null) {
					return "";
				}
				return getICFriend().addFriend(fuid);

			}
		}, objectName, methodName);
	}
	
	
	/**
	 * 同意添加好友
	 * @param fuid  好友id
	 * @param objectName  unity gameobject对象的名字
	 * @param methodName  unity gameobject对象函数的名字
	 */
	public static void agreenAddFriend(final String fuid, final String objectName, final String methodName) {

		execute(new Executor() {

			@Override
			public String doLogic() {

				if (getICFriend() == null) {
					return "";
				}
				return getICFriend().agreenAddFriend(fuid);

			}
		}, objectName, methodName);
	}
	
	/**
	 * 拒绝添加好友
	 * @param fuid  好友id
	 * @param objectName  unity gameobject对象的名字
	 * @param methodName  unity gameobject对象函数的名字
	 */
     public static void refuseAddFriend(final String fuid, final String objectName, final String methodName) {

		execute(new Executor() {

			@Override
			public String doLogic() {

				if (getICFriend() == null) {
					return "";
				}
				return getICFriend().refuseAddFriend(fuid);

			}
		}, objectName, methodName);
	}
     
     /**
      * 删除好友
 	 * @param fuid  好友id
 	 * @param objectName  unity gameobject对象的名字
 	 * @param methodName  unity gameobject对象函数的名字
      */
     public static void delFriend(final String fuid, final String objectName, final String methodName) {

         execute(new Executor() {

 			@Override
 			public String doLogic() {

 				if (getICFriend() == null) {
 					return "";
 				}
 				return getICFriend().delFriend(fuid);

 			}
 		}, objectName, methodName);
     }
     
     /**
      * 获取好友信息
 	 * @param objectName  unity gameobject对象的名字
 	 * @param methodName  unity gameobject对象函数的名字
      */
     public static void getFriendInfo( final String objectName, final String methodName) {

    	 execute(new Executor() {

  			@Override
  			public String doLogic() {

  				if (getICFriend() == null) {
  					return "";
  				}
  				return getICFriend().getFriendInfo();

  			}
  		}, objectName, methodName);
     }
     

	
	/**
	 * Single-method callback that produces the string sent back to Unity; each public method
	 * supplies one as an anonymous class capturing its own arguments.
	 */
	private interface Executor {

		public abstract String doLogic();
	}

}
