package com.pelnono.program.ui.property.activites;

/**
 * Answer of activiti/proRelManage/queryManage as ApiRetrofit.queryManage returns it. No screen
 * calls queryManage, so nothing of the answer is read.
 */
public class QueryManageResponse {
}
