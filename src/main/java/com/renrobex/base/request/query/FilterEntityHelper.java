/*
 * Builds the option groups for a list-filter panel: each builder returns a new
 * FilterEntity.FilterGroupData with a title, a group type tag and an ordered list of
 * FilterItemData, or null when its input list is null or empty. Each item carries a data map of
 * query keys and values, and the leading 全部 items carry a null map. Account and station groups
 * come from an AccountSelectEntity and are chosen by getStationFilterGroups from the account kind,
 * the admin flag and the page type, while hasStationPermission answers the same question as a
 * boolean. Paired groups name each other through setMutexGroupType. After values are picked,
 * checkTimeRange and normalizeStockStatusFilter work on the merged parameter map.
 */
package com.renrobex.base.request.query;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.AppHelper;
import com.renrobex.base.R;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.account.AccountEntity;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.label.LabelEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.NodeActionType;
import com.pelvaren.custom.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members and no instance state. The synchronized builders lock on the class
 * object while they run, but each one works only on its own locals and the constants below.
 */
public class FilterEntityHelper {

    /**
     * Keys written into the items' data maps and read back by checkTimeRange and
     * normalizeStockStatusFilter. START_TIME_KEY and END_TIME_KEY are also stored in the time
     * groups' extra data as the names of the range bounds.
     */
    public static final String DATE_TYPE_KEY = "dateType";
    /**
     * Set to 0 in every map of buildStockTimeInGroup and to 1 in every map of
     * buildStockTimeOutGroup, so the same DATE_TYPE_KEY value can be told apart by direction.
     */
    public static final String IN_OUT_DATE_TYPE_KEY = "inOutDateType";//区分入库时间与出库时间
    public static final String START_TIME_KEY = "startTime";
    public static final String END_TIME_KEY = "endTime";
    public static final String STOCK_STATUS_KEY = "stockStatus";
    public static final String MSG_STATUS_KEY = "msgStatus";
    public static final String EXPRESS_PUSH_STATUS_KEY = "expressPushStatus";

    /**
     * Group type tags passed to setGroupType and setMutexGroupType. STOCK_TIME_IN_TYPE and
     * STOCK_TIME_OUT_TYPE name each other as mutex pairs, as do ACCOUNT_TYPE and STATION_TYPE.
     * STOCK_TIME_TYPE is shared by buildStockTimeGroup and buildSelectTimeGroup.
     */
    public static final String STOCK_TIME_TYPE = "FILTER_TYPE_STOCK_TIME";
    public static final String STOCK_TIME_IN_TYPE = "FILTER_TYPE_STOCK_TIME_IN";
    public static final String STOCK_TIME_OUT_TYPE = "FILTER_TYPE_STOCK_TIME_OUT";
    public static final String HOME_DELIVERY_TYPE = "FILTER_TYPE_HOME_DELIVERY";
    public static final String EXPRESS_TYPE = "FILTER_TYPE_EXPRESS";
    public static final String ACCOUNT_TYPE = "FILTER_TYPE_ACCOUNT";
    public static final String STATION_TYPE = "FILTER_TYPE_STATION";
    public static final String CUSTOMER_TYPE = "FILTER_TYPE_CUSTOMER_TYPE";
    public static final String NOTICE_STATUS_TYPE = "FILTER_TYPE_NOTICE_STATUS";
    public static final String COLL_STATUS_TYPE = "FILTER_TYPE_COLL_STATUS";
    public static final String LABEL_TYPE = "FILTER_TYPE_LABEL";
    public static final String SPECIAL_TYPE = "FILTER_TYPE_SPECIAL";
    public static final String DETAINED_TYPE = "FILTER_TYPE_DETAINED";//滞留件
    public static final String STOCK_STATUS_TYPE = "FILTER_TYPE_STOCK_STATUS";//库存状态
    /**
     * Although it sits among the group tags, this is a data map key: buildSpecialGroup's 问题件 item
     * uses the same literal, and normalizeStockStatusFilter writes it.
     */
    public static final String PROBLEM_TYPE_KEY = "problemType";//问题件
    public static final String QUERY_MODE_STOCK_TYPE = "FILTER_TYPE_QUERY_MODE_STOCK";
    public static final String QUERY_MODE_NOTIFY_TYPE = "FILTER_TYPE_QUERY_MODE_NOTIFY";
    public static final String ADDRESS_TYPE = "FILTER_TYPE_ADDRESS";

    /**
     * Written under EXPRESS_PUSH_STATUS_KEY by the last item of buildCollStatusGroup, next to the
     * Enums.ExpressPushStatus values under that same key, so it has to stay distinct from all of
     * them.
     */
    public static final int NO_PUSH_STATUS_CODE = 999; //入库不代收

    /**
     * 账号筛选项构造
     *
     * @param entity 账号选择实体类
     * @return 账号筛选项
     */
    public static FilterEntity.FilterGroupData buildSubAccountGroup(@NonNull AccountSelectEntity entity) {
        // A null or empty sub-account list gives null rather than a group holding only 全部. Every
        // caller in this class checks for null before adding the result.
        if (entity.getSubAccountIds() == null || entity.getSubAccountIds().isEmpty()) {
            return null;
        }

        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> accountItemList = new ArrayList<>();
        // The leading item is built with the selected flag and a null data map, so it contributes
        // no keys at all.
        FilterEntity.FilterItemData all = new FilterEntity.FilterItemData("全部", true);
        all.setData(null);
        accountItemList.add(all);
        // Accounts are added in input order after 全部. Duplicate uids are not filtered, so each
        // entry becomes its own item. For example, two sub-accounts give three items.
        for (AccountEntity accountEntity : entity.getSubAccountIds()) {
            FilterEntity.FilterItemData accountItem = new FilterEntity.FilterItemData();
            // The title falls back to the user name when the nickname is null or empty, since
            // TextUtils.isEmpty covers both cases. For example, nickname "" and user name "a01"
            // give the title "a01".
            accountItem.setTitle(TextUtils.isEmpty(accountEntity.getNickName()) ? accountEntity.getUserName() : accountEntity.getNickName());

            // Each item gets its own map with accountType set to the SUB_ACCOUNT value and subUid
            // set to the account's uid. buildSubStationGroup writes the same two keys with
            // SUB_STATION, so items from the two groups differ by accountType.
            Map<String, Object> accountFilterMap = new HashMap<>();
            accountFilterMap.put("accountType", Enums.FilterAccountType.SUB_ACCOUNT.getValue());
            accountFilterMap.put("subUid", accountEntity.getUid());
            accountItem.setData(accountFilterMap);

            accountItemList.add(accountItem);
        }
        data.setItemList(accountItemList);
        data.setTitle("选择账号：");
        data.setGroupType(ACCOUNT_TYPE);
        // Marks the station group as mutually exclusive with this one. buildSubStationGroup sets
        // the reverse pairing.
        data.setMutexGroupType(STATION_TYPE);
        return data;
    }

    /**
     * 子驿站筛选项构造
     *
     * @param entity 账号选择实体类
     * @return 子驿站筛选项
     */
    public static FilterEntity.FilterGroupData buildSubStationGroup(@NonNull AccountSelectEntity entity) {
        // Uses the same null/empty rule as buildSubAccountGroup, but no 全部 item is prepended. Two
        // sub-stations therefore give exactly two items, and none is built with the selected flag.
        if (entity.getSubStationIds() == null || entity.getSubStationIds().isEmpty()) {
            return null;
        }
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> itemList = new ArrayList<>();

        // Each sub-station becomes an item whose title follows the same nickname/user-name
        // fallback as the account group.
        for (AccountEntity accountEntity : entity.getSubStationIds()) {
            FilterEntity.FilterItemData accountItem = new FilterEntity.FilterItemData();
            accountItem.setTitle(TextUtils.isEmpty(accountEntity.getNickName()) ? accountEntity.getUserName() : accountEntity.getNickName());

            Map<String, Object> accountFilterMap = new HashMap<>();
            accountFilterMap.put("accountType", Enums.FilterAccountType.SUB_STATION.getValue());
            accountFilterMap.put("subUid", accountEntity.getUid());
            accountItem.setData(accountFilterMap);

            itemList.add(accountItem);
        }
        data.setItemList(itemList);
        data.setTitle("选择驿站：");
        data.setGroupType(STATION_TYPE);
        data.setMutexGroupType(ACCOUNT_TYPE);
        return data;
    }

    /**
     * 单个筛选项校验，检查时间段值
     *
     * @param filterMap 筛选项值
     * @return 检查结果
     */
    public static boolean checkTimeRange(Map<String, Object> filterMap) {
        // A null map passes at once, with no range check and no toast.
        if (filterMap == null) return true;
        // The (String) casts throw ClassCastException if either key holds a non-String value.
        String startValue = filterMap.containsKey(START_TIME_KEY) ? (String) filterMap.get(START_TIME_KEY) : null;
        String endValue = filterMap.containsKey(END_TIME_KEY) ? (String) filterMap.get(END_TIME_KEY) : "";
        // The start value falls back to null when the key is absent, but the end value falls back
        // to an empty string. This asymmetry is passed to AppHelper.isWithinOneMonth as it stands. The result of
        // that call alone decides whether the range is accepted.
        boolean rangeResult = AppHelper.isWithinOneMonth(startValue, endValue);
        // A failed check shows a toast as a side effect, so calling this method is not silent. A
        // map with neither key still goes through AppHelper.isWithinOneMonth, not an early return.
        if (!rangeResult) ToasterHelper.showWarn("开始/结束时间间隔不能超过一个月");
        return rangeResult;
    }

    /**
     * 子账号/驿站/工作人员 概念侧重，都是驿站列表项和选项内容，对应页面显示概念切换
     *
     * @param entity         账号真实内容
     * @param filterPageType 不同页面的筛选项权限有区别
     * @return 驿站筛选项列表，列表有可能为空
     */
    public static synchronized List<FilterEntity.FilterGroupData> getStationFilterGroups(AccountSelectEntity entity, @NonNull Enums.FilterPageType filterPageType) {
        // A null entity or a null station kind gives an immutable empty list instead of null.
        // Callers can iterate without a check, but Collections.emptyList rejects add.
        if (entity == null || entity.getIsStation() == null) return Collections.emptyList();
        List<FilterEntity.FilterGroupData> dataList = new ArrayList<>();
        // Dispatch on the account kind. MAIN_STATION gets the account group then the station
        // group, and SUB_STATION gets only the account group. SUB_ACCOUNT and MEMBER depend on the
        // admin flag and the page type. Any other value leaves the list empty.
        switch (entity.getIsStation()) {
            case SUB_ACCOUNT:
                // An admin sub-account is handled exactly like MAIN_STATION: both groups, account
                // first.
                if (entity.isAdmin()) {
                    //管理员账号同时有账号和驿站筛选项
                    FilterEntity.FilterGroupData accountData = buildSubAccountGroup(entity);
                    if (null != accountData) dataList.add(accountData);
                    FilterEntity.FilterGroupData subStationData = buildSubStationGroup(entity);
                    if (null != subStationData) dataList.add(subStationData);
                } else {
                    //非管理员账号具体权限需要查看子配置
                    switch (filterPageType) {
                        // Each page type is gated by one permission flag, and unlisted page types
                        // fall to default and add nothing. For example, STOCK_MANAGE with
                        // isInOutStorageBool false returns an empty list.
                        case STOCK_MANAGE:
                            //库存管理才有的账号筛选项
                            if (entity.isInOutStorageBool()) {
                                FilterEntity.FilterGroupData accountData = buildSubAccountGroup(entity);
                                if (null != accountData) dataList.add(accountData);
                            }
                            break;
                        case TEMPLATE:
                            //取决于模板共享权限
                            if (entity.isTemplateShareBool()) {
                                FilterEntity.FilterGroupData accountData = buildSubAccountGroup(entity);
                                if (null != accountData) dataList.add(accountData);
                            }
                            break;
                        case SEND_RECORD:
                            //取决于发送记录权限
                            if (entity.isSendRecordBool()) {
                                FilterEntity.FilterGroupData accountData = buildSubAccountGroup(entity);
                                if (null != accountData) dataList.add(accountData);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            // No page-type or permission check applies here. Both groups are added whenever their
            // lists are non-empty, with the account group first.
            case MAIN_STATION:
                FilterEntity.FilterGroupData accountData = buildSubAccountGroup(entity);
                if (null != accountData) dataList.add(accountData);
                FilterEntity.FilterGroupData subStationData = buildSubStationGroup(entity);
                if (null != subStationData) dataList.add(subStationData);
                break;
            // A sub-station gets only the account group, never the station group, whatever the
            // page type.
            case SUB_STATION:
                // This is named accountData1 because all case labels of one switch share a single
                // block scope, and accountData is already declared in the MAIN_STATION case above.
                FilterEntity.FilterGroupData accountData1 = buildSubAccountGroup(entity);
                if (null != accountData1) dataList.add(accountData1);
                break;
            // Uses the same page-type gating as a non-admin SUB_ACCOUNT and has no admin branch,
            // so a member never gets the station group.
            case MEMBER:

                //非管理员账号具体权限需要查看子配置
                switch (filterPageType) {
                    case STOCK_MANAGE:
                        //库存管理才有的账号筛选项
                        if (entity.isInOutStorageBool()) {
                            // accountData2 is needed for the same reason: accountData from the
                            // MAIN_STATION case is still in scope here, and Java forbids
                            // redeclaring a local in an inner block.
                            FilterEntity.FilterGroupData accountData2 = buildSubAccountGroup(entity);
                            if (null != accountData2) dataList.add(accountData2);
                        }
                        break;
                    case TEMPLATE:
                        //取决于模板共享权限
                        if (entity.isTemplateShareBool()) {
                            FilterEntity.FilterGroupData accountData2 = buildSubAccountGroup(entity);
                            if (null != accountData2) dataList.add(accountData2);
                        }
                        break;
                    case SEND_RECORD:
                        //取决于发送记录权限
                        if (entity.isSendRecordBool()) {
                            FilterEntity.FilterGroupData accountData2 = buildSubAccountGroup(entity);
                            if (null != accountData2) dataList.add(accountData2);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Holds zero, one or two groups, and is never null once past the first check.
        return dataList;
    }

    /**
     * 构造快递公司筛选项
     *
     * @param expressList 快递公司列表
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildExpressGroup(List<ExpressEntity> expressList) {
        // A null or empty list gives null rather than a group holding only 全部.
        if (expressList == null || expressList.isEmpty()) return null;
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> expressFilterList = new ArrayList<>();

        //首个为全部
        FilterEntity.FilterItemData allExpress = new FilterEntity.FilterItemData("全部", true);
        allExpress.setData(null);
        // Only the 全部 item's icon is a local drawable, turned into a URI by
        // AppHelper.getResourceUri with the application instance. The other items take the express
        // entity's icon URL as given.
        allExpress.setUrl(AppHelper.getResourceUri(BaseApplication.getInstance(), R.drawable.icon_express_all_gray));
        expressFilterList.add(allExpress);
        FilterEntity.FilterItemData item;
        for (ExpressEntity express : expressList) {
            item = new FilterEntity.FilterItemData(express.getName());
            Map<String, Object> eidMap = new HashMap<>();
            // eid holds the express id. For example, a list of three companies gives four items
            // with 全部 first.
            eidMap.put("eid", express.getId());
            item.setData(eidMap);
            item.setUrl(express.getIconUrl());
            expressFilterList.add(item);
        }
        data.setItemList(expressFilterList);
        data.setTitle("快递公司：");
        data.setGroupType(EXPRESS_TYPE);
        // The icon style is set here because setUrl is called on every item. The other non-time
        // builders never call setItemStyle.
        data.setItemStyle(FilterEntity.FilterStyle.ITEM_WITH_ICON.getValue());
        return data;
    }

    /**
     * 构造包裹类型筛选项
     *
     * @param labelList 标签列表
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildLabelGroup(List<LabelEntity> labelList) {
        // A null or empty list gives null. Otherwise the group holds 全部 plus one item per label,
        // with labelId set to the label's id.
        if (labelList == null || labelList.isEmpty()) return null;
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> labelFilterList = new ArrayList<>();

        //首个为全部
        FilterEntity.FilterItemData allLabel = new FilterEntity.FilterItemData("全部", true);
        allLabel.setData(null);
        labelFilterList.add(allLabel);
        for (LabelEntity label : labelList) {
            FilterEntity.FilterItemData item = new FilterEntity.FilterItemData(label.getLabelName());
            Map<String, Object> labelMap = new HashMap<>();
            labelMap.put("labelId", label.getId());
            item.setData(labelMap);
            labelFilterList.add(item);
        }
        data.setItemList(labelFilterList);
        data.setTitle("选择包裹类型：");
        data.setGroupType(LABEL_TYPE);
        return data;
    }

    /**
     * 构造送货上门筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildHomeDeliveryGroup() {
        // Always builds three fixed items: 全部, then two isSmzt values from Enums.DeliverType. The
        // group does not depend on any input.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> deliveryFilterList = new ArrayList<>();

        //首个为全部
        FilterEntity.FilterItemData allDelivery = new FilterEntity.FilterItemData("全部", true);
        allDelivery.setData(null);
        deliveryFilterList.add(allDelivery);

        FilterEntity.FilterItemData appointPick = new FilterEntity.FilterItemData("待自提");
        Map<String, Object> pickMap = new HashMap<>();
        pickMap.put("isSmzt", Enums.DeliverType.WAITING_FOR_PICKUP.getValue());
        appointPick.setData(pickMap);
        deliveryFilterList.add(appointPick);

        FilterEntity.FilterItemData waitDeliver = new FilterEntity.FilterItemData("送货上门");
        Map<String, Object> deliverMap = new HashMap<>();
        deliverMap.put("isSmzt", Enums.DeliverType.WAITING_FOR_DELIVERY.getValue());
        waitDeliver.setData(deliverMap);
        deliveryFilterList.add(waitDeliver);
        data.setItemList(deliveryFilterList);

        data.setTitle("送货上门：");
        data.setGroupType(HOME_DELIVERY_TYPE);
        return data;
    }

    /**
     * 构造代收状态筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildCollStatusGroup() {
        // Builds five items under the single key EXPRESS_PUSH_STATUS_KEY: 全部 with a null map,
        // three Enums.ExpressPushStatus values and NO_PUSH_STATUS_CODE.
        FilterEntity.FilterGroupData groupData = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> itemDataList = new ArrayList<>();
        //首个为全部
        FilterEntity.FilterItemData allItemData = new FilterEntity.FilterItemData("全部", true);
        allItemData.setData(null);
        itemDataList.add(allItemData);
        //推送成功
        FilterEntity.FilterItemData successItemData = new FilterEntity.FilterItemData("代收成功");
        // The double-brace maps used here are anonymous HashMap subclasses. Each holds the same
        // single entry that the plain map built for 上传中 does.
        successItemData.setData(new HashMap<String, Object>() {{ put(EXPRESS_PUSH_STATUS_KEY, Enums.ExpressPushStatus.UPLOAD_SUCCESS.getValue()); }});
        itemDataList.add(successItemData);
        //推送失败
        FilterEntity.FilterItemData failItemData = new FilterEntity.FilterItemData("代收失败");
        failItemData.setData(new HashMap<String, Object>() {{ put(EXPRESS_PUSH_STATUS_KEY, Enums.ExpressPushStatus.UPLOAD_FAILURE.getValue()); }});
        itemDataList.add(failItemData);
        //上传中
        FilterEntity.FilterItemData doingItemData = new FilterEntity.FilterItemData("上传中");
        Map<String, Object> doingFilterMap = new HashMap<>();
        doingFilterMap.put(EXPRESS_PUSH_STATUS_KEY, Enums.ExpressPushStatus.UPLOADING.getValue());
        doingItemData.setData(doingFilterMap);
        itemDataList.add(doingItemData);
        //入库不代收
        FilterEntity.FilterItemData noPushData = new FilterEntity.FilterItemData("入库不代收");
        noPushData.setData(new HashMap<String, Object>() {{ put(EXPRESS_PUSH_STATUS_KEY, NO_PUSH_STATUS_CODE); }});
        itemDataList.add(noPushData);

        groupData.setItemList(itemDataList);
        groupData.setTitle("选择代收状态：");
        groupData.setGroupType(COLL_STATUS_TYPE);
        return groupData;
    }

    /**
     * 构造客户类型筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildCustomerTypeGroup() {
        // There is no 全部 item and no data map. Both items only set NodeActionType.CALLBACK, so
        // this group supplies no keys of its own, and a selection is signalled through that action
        // type.
        FilterEntity.FilterGroupData groupData = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> itemDataList = new ArrayList<>();
        //新用户
        FilterEntity.FilterItemData newUserData = new FilterEntity.FilterItemData("新用户");
        newUserData.setActionType(NodeActionType.CALLBACK);
        itemDataList.add(newUserData);
        //多包裹用户
        FilterEntity.FilterItemData moreUserData = new FilterEntity.FilterItemData("多包裹用户");
        moreUserData.setActionType(NodeActionType.CALLBACK);
        itemDataList.add(moreUserData);

        groupData.setItemList(itemDataList);
        groupData.setTitle("选择客户类型：");
        groupData.setGroupType(CUSTOMER_TYPE);
        return groupData;
    }

    /**
     * 构造通知状态筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildNoticeStatusGroup() {
        // Builds four items: 全部, then the three Enums.MsgStatus values under MSG_STATUS_KEY.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> priceFilterList = new ArrayList<>();

        //首个为全部
        FilterEntity.FilterItemData allStock = new FilterEntity.FilterItemData("全部", true);
        allStock.setData(null);
        priceFilterList.add(allStock);

        FilterEntity.FilterItemData success = new FilterEntity.FilterItemData("通知成功");
        Map<String, Object> successMap = new HashMap<>();
        successMap.put(MSG_STATUS_KEY, Enums.MsgStatus.SUCCESS.getValue());
        success.setData(successMap);
        priceFilterList.add(success);

        FilterEntity.FilterItemData failure = new FilterEntity.FilterItemData("通知失败");
        Map<String, Object> failMap = new HashMap<>();
        failMap.put(MSG_STATUS_KEY, Enums.MsgStatus.FAILURE.getValue());
        failure.setData(failMap);
        priceFilterList.add(failure);

        FilterEntity.FilterItemData waitNotice = new FilterEntity.FilterItemData("待接收");
        Map<String, Object> waitMap = new HashMap<>();
        waitMap.put(MSG_STATUS_KEY, Enums.MsgStatus.PENDING_RECEIVE.getValue());
        waitNotice.setData(waitMap);
        priceFilterList.add(waitNotice);

        data.setItemList(priceFilterList);
        data.setTitle("选择通知状态：");
        data.setGroupType(NOTICE_STATUS_TYPE);
        return data;
    }

    /**
     * 构造特殊件筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildSpecialGroup() {
        // The returned list holds three items in this order: 全部, 拦截件 with specialType 1, and 问题件.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> priceFilterList = new ArrayList<>();

        //首个为全部
        FilterEntity.FilterItemData allStock = new FilterEntity.FilterItemData("全部", true);
        allStock.setData(null);
        priceFilterList.add(allStock);

        //拦截件
        FilterEntity.FilterItemData interceptItem = new FilterEntity.FilterItemData("拦截件");
        interceptItem.setData(new HashMap<String, Object>() {{ put("specialType", 1); }});
        priceFilterList.add(interceptItem);
        //黑名单件，未加入列表
        FilterEntity.FilterItemData blackItem = new FilterEntity.FilterItemData("黑名单件");
        blackItem.setData(new HashMap<String, Object>() {{ put("specialType", 2); }});
        //问题件
        FilterEntity.FilterItemData problemItem = new FilterEntity.FilterItemData("问题件");
        // problemType is the same literal as PROBLEM_TYPE_KEY, the key normalizeStockStatusFilter
        // adds. This item and a normalized 问题件 stock status both produce problemType 1.
        problemItem.setData(new HashMap<String, Object>() {{ put("problemType", 1); }});
        priceFilterList.add(problemItem);

        data.setItemList(priceFilterList);
        data.setTitle("选择特殊件：");
        data.setGroupType(SPECIAL_TYPE);
        return data;
    }

    /**
     * 构造滞留件筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildDetainedGroup() {
        // Builds two items: 全部, and 超时件 with strandedPieces 1.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> priceFilterList = new ArrayList<>();

        //首个为全部
        FilterEntity.FilterItemData allStock = new FilterEntity.FilterItemData("全部", true);
        allStock.setData(null);
        priceFilterList.add(allStock);

        //只有超时件一种
        FilterEntity.FilterItemData delayItem = new FilterEntity.FilterItemData("超时件");
        delayItem.setData(new HashMap<String, Object>() {{ put("strandedPieces", 1); }});
        priceFilterList.add(delayItem);

        data.setItemList(priceFilterList);
        data.setTitle("选择滞留件：");
        data.setGroupType(DETAINED_TYPE);
        return data;
    }

    /**
     * 构造库存状态筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildStockStatusGroup() {
        // Builds five items under STOCK_STATUS_KEY: 全部, then the PENDING_OUT, PICKUP_OUT,
        // RETURN_OUT and ISSUE values of Enums.StockStatus.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> priceFilterList = new ArrayList<>();

        //首个为全部
        FilterEntity.FilterItemData allStock = new FilterEntity.FilterItemData("全部", true);
        allStock.setData(null);
        priceFilterList.add(allStock);

        FilterEntity.FilterItemData pendingOut = new FilterEntity.FilterItemData("待出库");
        pendingOut.setData(new HashMap<String, Object>() {{ put(STOCK_STATUS_KEY, Enums.StockStatus.PENDING_OUT.getValue()); }});
        priceFilterList.add(pendingOut);

        FilterEntity.FilterItemData outStock = new FilterEntity.FilterItemData("已出库");
        Map<String, Object> outMap = new HashMap<>();
        outMap.put(STOCK_STATUS_KEY, Enums.StockStatus.PICKUP_OUT.getValue());
        outStock.setData(outMap);
        priceFilterList.add(outStock);

        FilterEntity.FilterItemData refundItem = new FilterEntity.FilterItemData("退件出库");
        refundItem.setData(new HashMap<String, Object>() {{ put(STOCK_STATUS_KEY, Enums.StockStatus.RETURN_OUT.getValue()); }});
        priceFilterList.add(refundItem);

        // normalizeStockStatusFilter rewrites the ISSUE value set here into PENDING_OUT plus
        // problemType 1.
        FilterEntity.FilterItemData problemStock = new FilterEntity.FilterItemData("问题件");
        problemStock.setData(new HashMap<String, Object>() {{ put(STOCK_STATUS_KEY, Enums.StockStatus.ISSUE.getValue()); }});
        priceFilterList.add(problemStock);

        data.setItemList(priceFilterList);
        data.setTitle("库存状态：");
        data.setGroupType(STOCK_STATUS_TYPE);
        return data;
    }

    /**
     * 构造入库时间筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildStockTimeInGroup(int itemStyle) {
        // itemStyle picks the layout. With 0 the group holds 今天, 昨天, 一周内, 一个月 and 自定义, uses the
        // NORMAL_WITH_TIME style and gets default range bounds. With 1 it holds 今天, 昨天, 一周内, 本月
        // and 上月 in the NORMAL style. Any other value gives only the first three items and sets
        // neither a style nor extra data.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> timeFilterList = new ArrayList<>();

        FilterEntity.FilterItemData today = new FilterEntity.FilterItemData("今天");
        // Every map in this method starts with IN_OUT_DATE_TYPE_KEY 0 from the double-brace
        // initializer and then gets its DATE_TYPE_KEY. The two keys together give two entries per
        // item.
        Map<String, Object> todayMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 0); }};
        todayMap.put(DATE_TYPE_KEY, Enums.FilterDateType.TODAY.getValue());
        today.setData(todayMap);
        timeFilterList.add(today);

        FilterEntity.FilterItemData yesterday = new FilterEntity.FilterItemData("昨天");
        Map<String, Object> yesterdayMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 0); }};
        yesterdayMap.put(DATE_TYPE_KEY, Enums.FilterDateType.YESTERDAY.getValue());
        yesterday.setData(yesterdayMap);
        timeFilterList.add(yesterday);

        FilterEntity.FilterItemData within1Week = new FilterEntity.FilterItemData("一周内");
        Map<String, Object> within1WeekMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 0); }};
        within1WeekMap.put(DATE_TYPE_KEY, Enums.FilterDateType.WITHIN_ONE_WEEK.getValue());
        within1Week.setData(within1WeekMap);
        timeFilterList.add(within1Week);

        if (itemStyle == 0) {
            //NORMAL_WITH_TIME 样式才有的选项
            FilterEntity.FilterItemData within1Month = new FilterEntity.FilterItemData("一个月");
            Map<String, Object> within1MonthMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 0); }};
            within1MonthMap.put(DATE_TYPE_KEY, Enums.FilterDateType.WITHIN_ONE_MONTH.getValue());
            within1Month.setData(within1MonthMap);
            timeFilterList.add(within1Month);
            // Only this item carries TIME_SELECT as its action type. The stock-out group uses
            // TIME_SELECT_CUSTOMER for its counterpart.
            FilterEntity.FilterItemData selfDefine = new FilterEntity.FilterItemData("自定义");
            Map<String, Object> selfDefineMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 0); }};
            selfDefineMap.put(DATE_TYPE_KEY, Enums.FilterDateType.CUSTOMER.getValue());
            selfDefine.setData(selfDefineMap);
            selfDefine.setActionType(NodeActionType.TIME_SELECT);
            timeFilterList.add(selfDefine);
        } else if (1 == itemStyle) {
            //NORMAL 样式才有的选项
            FilterEntity.FilterItemData selfDefine = new FilterEntity.FilterItemData("本月");
            Map<String, Object> selfDefineMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 0); }};
            selfDefineMap.put(DATE_TYPE_KEY, Enums.FilterDateType.THIS_MONTH.getValue());
            selfDefine.setData(selfDefineMap);
            timeFilterList.add(selfDefine);
            FilterEntity.FilterItemData lastMonth = new FilterEntity.FilterItemData("上月");
            Map<String, Object> lastMonthMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 0); }};
            lastMonthMap.put(DATE_TYPE_KEY, Enums.FilterDateType.LAST_MONTH.getValue());
            lastMonth.setData(lastMonthMap);
            timeFilterList.add(lastMonth);
        }
        data.setItemList(timeFilterList);

        data.setTitle("入库时间：");
        data.setGroupType(STOCK_TIME_IN_TYPE);
        // Pairs with buildStockTimeOutGroup, which names this group as its mutex in return.
        data.setMutexGroupType(STOCK_TIME_OUT_TYPE);
        // The extra data names the start and end keys and seeds their values with
        // TimeUtils.getDateByOffset(-1) and (0). This matches the only branch that adds the 自定义
        // item.
        if (itemStyle == 0) {
            data.putExtraData("KEY_TIME_START_KEY", START_TIME_KEY);
            data.putExtraData("KEY_TIME_START_VALUE", TimeUtils.getDateByOffset(-1));
            data.putExtraData("KEY_TIME_END_KEY", END_TIME_KEY);
            data.putExtraData("KEY_TIME_END_VALUE", TimeUtils.getDateByOffset(0));
            data.setItemStyle(FilterEntity.FilterStyle.NORMAL_WITH_TIME.getValue());
        } else if (1 == itemStyle) {
            data.setItemStyle(FilterEntity.FilterStyle.NORMAL.getValue());
        }
        return data;
    }

    /**
     * 构造出库时间筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildStockTimeOutGroup() {
        // Always builds the same five items, each map holding IN_OUT_DATE_TYPE_KEY 1. There is no
        // itemStyle parameter, so the style is always NORMAL_WITH_TIME.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> timeFilterList = new ArrayList<>();

        FilterEntity.FilterItemData today = new FilterEntity.FilterItemData("今天");
        Map<String, Object> todayMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 1); }};
        todayMap.put(DATE_TYPE_KEY, Enums.FilterDateType.TODAY.getValue());
        today.setData(todayMap);
        timeFilterList.add(today);

        FilterEntity.FilterItemData yesterday = new FilterEntity.FilterItemData("昨天");
        Map<String, Object> yesterdayMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 1); }};
        yesterdayMap.put(DATE_TYPE_KEY, Enums.FilterDateType.YESTERDAY.getValue());
        yesterday.setData(yesterdayMap);
        timeFilterList.add(yesterday);

        FilterEntity.FilterItemData within1Week = new FilterEntity.FilterItemData("一周内");
        Map<String, Object> within1WeekMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 1); }};
        within1WeekMap.put(DATE_TYPE_KEY, Enums.FilterDateType.WITHIN_ONE_WEEK.getValue());
        within1Week.setData(within1WeekMap);
        timeFilterList.add(within1Week);

        FilterEntity.FilterItemData within1Month = new FilterEntity.FilterItemData("一个月");
        Map<String, Object> within1MonthMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 1); }};
        within1MonthMap.put(DATE_TYPE_KEY, Enums.FilterDateType.WITHIN_ONE_MONTH.getValue());
        within1Month.setData(within1MonthMap);
        timeFilterList.add(within1Month);

        FilterEntity.FilterItemData selfDefine = new FilterEntity.FilterItemData("自定义");
        Map<String, Object> selfDefineMap = new HashMap<String, Object>() {{ put(IN_OUT_DATE_TYPE_KEY, 1); }};
        selfDefineMap.put(DATE_TYPE_KEY, Enums.FilterDateType.CUSTOMER.getValue());
        selfDefine.setData(selfDefineMap);
        // TIME_SELECT_CUSTOMER differs from the TIME_SELECT used by the stock-in 自定义 item.
        selfDefine.setActionType(NodeActionType.TIME_SELECT_CUSTOMER);
        timeFilterList.add(selfDefine);
        data.setItemList(timeFilterList);

        data.setTitle("出库时间：");
        data.setGroupType(STOCK_TIME_OUT_TYPE);
        data.setMutexGroupType(STOCK_TIME_IN_TYPE);
        data.putExtraData("KEY_TIME_START_KEY", START_TIME_KEY);
        // The default bounds here come from AppHelper.getDefaultTimeBound, while the stock-in groups take theirs
        // from TimeUtils.getDateByOffset.
        data.putExtraData("KEY_TIME_START_VALUE", AppHelper.getDefaultTimeBound(0));
        data.putExtraData("KEY_TIME_END_KEY", END_TIME_KEY);
        data.putExtraData("KEY_TIME_END_VALUE", AppHelper.getDefaultTimeBound(1));
        // KEY_TIME_CUSTOMER_TAG is set only in this builder and carries this group's own type tag
        // alongside the custom-range action.
        data.putExtraData("KEY_TIME_CUSTOMER_TAG", STOCK_TIME_OUT_TYPE);

        data.setItemStyle(FilterEntity.FilterStyle.NORMAL_WITH_TIME.getValue());

        return data;
    }

    /**
     * 构造入库时间筛选项(区别于{@link #buildStockTimeInGroup(int)})
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildStockTimeGroup() {
        // Maps hold only DATE_TYPE_KEY, with no IN_OUT_DATE_TYPE_KEY, and the group declares no
        // mutex partner. Its five items match style 0 of buildStockTimeInGroup except for the 一月内
        // title.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> timeFilterList = new ArrayList<>();

        FilterEntity.FilterItemData today = new FilterEntity.FilterItemData("今天");
        Map<String, Object> todayMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.TODAY.getValue()); }};
        today.setData(todayMap);
        timeFilterList.add(today);

        FilterEntity.FilterItemData yesterday = new FilterEntity.FilterItemData("昨天");
        Map<String, Object> yesterdayMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.YESTERDAY.getValue()); }};
        yesterday.setData(yesterdayMap);
        timeFilterList.add(yesterday);

        FilterEntity.FilterItemData within1Week = new FilterEntity.FilterItemData("一周内");
        Map<String, Object> within1WeekMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.WITHIN_ONE_WEEK.getValue()); }};
        within1Week.setData(within1WeekMap);
        timeFilterList.add(within1Week);

        FilterEntity.FilterItemData within1Month = new FilterEntity.FilterItemData("一月内");
        Map<String, Object> within1MonthMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.WITHIN_ONE_MONTH.getValue()); }};
        within1Month.setData(within1MonthMap);
        timeFilterList.add(within1Month);

        //自定义
        FilterEntity.FilterItemData selfDefine = new FilterEntity.FilterItemData("自定义");
        Map<String, Object> selfDefineMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.CUSTOMER.getValue()); }};
        selfDefine.setData(selfDefineMap);
        selfDefine.setActionType(NodeActionType.TIME_SELECT);
        timeFilterList.add(selfDefine);
        data.setItemList(timeFilterList);

        data.setTitle("入库时间：");
        data.setGroupType(STOCK_TIME_TYPE);
        // Uses the same default bounds as buildStockTimeInGroup style 0: start at offset -1 and
        // end at offset 0 via TimeUtils.getDateByOffset.
        data.putExtraData("KEY_TIME_START_KEY", START_TIME_KEY);
        data.putExtraData("KEY_TIME_START_VALUE", TimeUtils.getDateByOffset(-1));
        data.putExtraData("KEY_TIME_END_KEY", END_TIME_KEY);
        data.putExtraData("KEY_TIME_END_VALUE", TimeUtils.getDateByOffset(0));
        data.setItemStyle(FilterEntity.FilterStyle.NORMAL_WITH_TIME.getValue());
        return data;
    }

    /**
     * 构造选择时间筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildSelectTimeGroup() {
        // Builds six items holding DATE_TYPE_KEY only: 今天, 昨天, 近7天 (the WITHIN_ONE_WEEK value),
        // 上月, 本月 and 自定义. 上月 comes before 本月 here, the reverse of buildStockTimeInGroup style 1.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> timeFilterList = new ArrayList<>();

        FilterEntity.FilterItemData today = new FilterEntity.FilterItemData("今天");
        Map<String, Object> todayMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.TODAY.getValue()); }};
        today.setData(todayMap);
        timeFilterList.add(today);

        FilterEntity.FilterItemData yesterday = new FilterEntity.FilterItemData("昨天");
        Map<String, Object> yesterdayMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.YESTERDAY.getValue()); }};
        yesterday.setData(yesterdayMap);
        timeFilterList.add(yesterday);

        FilterEntity.FilterItemData within1Week = new FilterEntity.FilterItemData("近7天");
        Map<String, Object> within1WeekMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.WITHIN_ONE_WEEK.getValue()); }};
        within1Week.setData(within1WeekMap);
        timeFilterList.add(within1Week);

        FilterEntity.FilterItemData lastMonth = new FilterEntity.FilterItemData("上月");
        Map<String, Object> lastMonthMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.LAST_MONTH.getValue()); }};
        lastMonth.setData(lastMonthMap);
        timeFilterList.add(lastMonth);

        FilterEntity.FilterItemData thisMonth = new FilterEntity.FilterItemData("本月");
        Map<String, Object> thisMonthMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.THIS_MONTH.getValue()); }};
        thisMonth.setData(thisMonthMap);
        timeFilterList.add(thisMonth);

        FilterEntity.FilterItemData selfDefine = new FilterEntity.FilterItemData("自定义");
        Map<String, Object> selfDefineMap = new HashMap<String, Object>() {{ put(DATE_TYPE_KEY, Enums.FilterDateType.CUSTOMER.getValue()); }};
        selfDefine.setData(selfDefineMap);
        selfDefine.setActionType(NodeActionType.TIME_SELECT);
        timeFilterList.add(selfDefine);
        data.setItemList(timeFilterList);

        data.setTitle("选择时间：");
        // Shares STOCK_TIME_TYPE with buildStockTimeGroup although the title differs, so both
        // groups are identified by the same tag.
        data.setGroupType(STOCK_TIME_TYPE);
        data.putExtraData("KEY_TIME_START_KEY", START_TIME_KEY);
        data.putExtraData("KEY_TIME_START_VALUE", TimeUtils.getDateByOffset(-1));
        data.putExtraData("KEY_TIME_END_KEY", END_TIME_KEY);
        data.putExtraData("KEY_TIME_END_VALUE", TimeUtils.getDateByOffset(0));
        data.setItemStyle(FilterEntity.FilterStyle.NORMAL_WITH_TIME.getValue());
        return data;
    }

    /**
     * 构造通知查询模式筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildQueryModeNotifyGroup() {
        // Builds search-mode options rather than filters. There is no title and no 全部 item, and
        // each map holds a single mode key with an Enums.QueryUiMode value.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> priceFilterList = new ArrayList<>();

        //手机号
        FilterEntity.FilterItemData phoneData = new FilterEntity.FilterItemData("手机号");
        phoneData.setData(new HashMap<String, Object>() {{ put("mode", Enums.QueryUiMode.MOBILE_MIXED.getValue()); }});
        priceFilterList.add(phoneData);
        //运单号
        FilterEntity.FilterItemData noData = new FilterEntity.FilterItemData("运单号");
        noData.setData(new HashMap<String, Object>() {{ put("mode", Enums.QueryUiMode.WAYBILL_NO_MIXED.getValue()); }});
        priceFilterList.add(noData);
        //取件码
        FilterEntity.FilterItemData code = new FilterEntity.FilterItemData("取件码");
        code.setData(new HashMap<String, Object>() {{ put("mode", Enums.QueryUiMode.SEND_NO.getValue()); }});
        priceFilterList.add(code);
        //货架号
        FilterEntity.FilterItemData shelf = new FilterEntity.FilterItemData("货架号");
        // SHELF_NO is the fourth option that sets this group apart from buildQueryModeStockGroup,
        // which ends with NAME instead.
        shelf.setData(new HashMap<String, Object>() {{ put("mode", Enums.QueryUiMode.SHELF_NO.getValue()); }});
        priceFilterList.add(shelf);

        data.setItemList(priceFilterList);
        data.setGroupType(QUERY_MODE_NOTIFY_TYPE);
        return data;
    }

    /**
     * 构造库存查询模式筛选项
     *
     * @return 筛选项lib
     */
    public static synchronized FilterEntity.FilterGroupData buildQueryModeStockGroup() {
        // Uses the same first three modes as buildQueryModeNotifyGroup under the same mode key.
        // Only the fourth option and the group type differ.
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> priceFilterList = new ArrayList<>();

        //手机号
        FilterEntity.FilterItemData phoneData = new FilterEntity.FilterItemData("手机号");
        phoneData.setData(new HashMap<String, Object>() {{ put("mode", Enums.QueryUiMode.MOBILE_MIXED.getValue()); }});
        priceFilterList.add(phoneData);
        //运单号
        FilterEntity.FilterItemData noData = new FilterEntity.FilterItemData("运单号");
        noData.setData(new HashMap<String, Object>() {{ put("mode", Enums.QueryUiMode.WAYBILL_NO_MIXED.getValue()); }});
        priceFilterList.add(noData);
        //取件码
        FilterEntity.FilterItemData code = new FilterEntity.FilterItemData("取件码");
        code.setData(new HashMap<String, Object>() {{ put("mode", Enums.QueryUiMode.SEND_NO.getValue()); }});
        priceFilterList.add(code);
        //姓名
        FilterEntity.FilterItemData name = new FilterEntity.FilterItemData("姓名");
        name.setData(new HashMap<String, Object>() {{ put("mode", Enums.QueryUiMode.NAME.getValue()); }});
        priceFilterList.add(name);

        data.setItemList(priceFilterList);
        data.setGroupType(QUERY_MODE_STOCK_TYPE);
        return data;
    }

    /**
     * 构造存放位置筛选项
     *
     * @return 筛选项lib
     */
    @Nullable
    public static FilterEntity.FilterGroupData buildAddressGroup(List<ThirdInfoEntity> addressList) {
        // A null or empty list gives null, as the @Nullable annotation declares.
        if (addressList == null || addressList.isEmpty()) return null;
        FilterEntity.FilterGroupData data = new FilterEntity.FilterGroupData();
        List<FilterEntity.FilterItemData> filterItemList = new ArrayList<>();
        // This 全部 item is built with the title-only constructor and has no setData call. The other
        // builders' 全部 items use the two-argument constructor with true and an explicit null map.
        filterItemList.add(new FilterEntity.FilterItemData("全部"));
        for (ThirdInfoEntity item : addressList) {
            FilterEntity.FilterItemData filterItem = new FilterEntity.FilterItemData(item.getStationName());
            // The anonymous map captures the loop variable item, which Java allows because an
            // enhanced-for variable is effectively final. Each item's title is the station name,
            // and its addressId is the entity's id.
            filterItem.setData(new HashMap<String, Object>() {{ put("addressId", item.getId()); }});
            filterItemList.add(filterItem);
        }
        data.setItemList(filterItemList);

        data.setTitle("存放位置：");
        data.setGroupType(ADDRESS_TYPE);
        return data;
    }

    /**
     * 根据入参和权限判断账号是否有驿站及工作人员的查询权限
     * 同上方法getStationFilterGroups
     *
     * @param entity         账号信息
     * @param filterPageType 页面类型
     * @return true 有权限，false 无权限
     */
    public static boolean hasStationPermission(AccountSelectEntity entity, @NonNull Enums.FilterPageType filterPageType) {
        // A null entity or a null kind gives false. The branches follow getStationFilterGroups,
        // but they ask whether the account may use these filters, not whether any group would be
        // built. MAIN_STATION and SUB_STATION return true even when both lists are empty, where
        // getStationFilterGroups would return an empty list.
        if (entity == null || entity.getIsStation() == null) return false;
        switch (entity.getIsStation()) {
            case SUB_ACCOUNT:
                // An admin sub-account returns true for every page type, matching the admin branch
                // that builds both groups.
                if (entity.isAdmin()) {
                    //管理员账号具有所有权限
                    return true;
                } else {
                    //非管理员账号具体权限需要查看子配置
                    switch (filterPageType) {
                        // For a non-admin, the result is true only when the flag for this page
                        // type is set. Otherwise break leads to the final return false. For
                        // example, TEMPLATE with isTemplateShareBool false gives false.
                        case STOCK_MANAGE:
                            //库存管理才有的账号筛选项
                            if (entity.isInOutStorageBool()) {
                                return true;
                            }
                            break;
                        case TEMPLATE:
                            //取决于模板共享权限
                            if (entity.isTemplateShareBool()) {
                                return true;
                            }
                            break;
                        case SEND_RECORD:
                            //取决于发送记录权限
                            if (entity.isSendRecordBool()) {
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Both station kinds return true with no page-type check.
            case MAIN_STATION:
            case SUB_STATION:
                return true;
            // Uses the same flag gating as a non-admin SUB_ACCOUNT.
            case MEMBER:
                //非管理员账号具体权限需要查看子配置
                switch (filterPageType) {
                    case STOCK_MANAGE:
                        //库存管理才有的账号筛选项
                        if (entity.isInOutStorageBool()) {
                            return true;

                        }
                        break;
                    case TEMPLATE:
                        //取决于模板共享权限
                        if (entity.isTemplateShareBool()) {
                            return true;
                        }
                        break;
                    case SEND_RECORD:
                        //取决于发送记录权限
                        if (entity.isSendRecordBool()) {
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                // An unknown kind returns false directly. Every break above also ends at the
                // return false below.
                return false;
        }
        return false;
    }

    /**
     * 问题件与库存状态处理
     * 选中问题件时，库存状态改为待出库，并附加问题件类型
     */
    public static void normalizeStockStatusFilter(Map<String, Object> filterData) {
        // A null map is left alone.
        if (filterData == null) {
            return;
        }

        Object stockStatus = filterData.get(STOCK_STATUS_KEY);


        // A missing key and a null value both leave the map unchanged.
        if (stockStatus == null) return;
        // Only an Integer value is read. Any other type, such as a Long or a String, becomes -1
        // before the comparison with ISSUE.
        int stockStatusValue = stockStatus instanceof Integer ? (int) stockStatus : -1;
        // Rewrites the map in place, so it has to be mutable: put on an immutable map throws
        // UnsupportedOperationException. For example, {stockStatus: ISSUE} becomes {stockStatus:
        // PENDING_OUT, problemType: 1}, and other statuses pass unchanged.
        if (Enums.StockStatus.ISSUE.getValue() == stockStatusValue) {
            filterData.put(STOCK_STATUS_KEY, Enums.StockStatus.PENDING_OUT.getValue());
            filterData.put(PROBLEM_TYPE_KEY, 1);
        }
    }
}
