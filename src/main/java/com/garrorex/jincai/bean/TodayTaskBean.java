package com.garrorex.jincai.bean;

/**
 * Today's homework of a garden (homeworkInfo); a homework task like the rows of the task list.
 */
public class TodayTaskBean extends TaskListBean {
}
