/*
 * String keys for the message screens: the server message categories and the intent extra names
 * used to pass data between the list and detail screens.
 */
package me.tallaro.qiye.secretaries.module.message;

public class MessageConstant {
    public interface MessageType {
        String ALL = "ALL";//查询全部消息
        String SYS = "SYS";//查询系统消息
        String JOB = "JOB";//查询职位消息
        String MISSION = "MISSION";//查询工作消息
    }

    public interface Extra{
        String MESSAGE_CONTENT = "message_content";
        String MESSAGE_TYPE = "message_type";
    }
}
