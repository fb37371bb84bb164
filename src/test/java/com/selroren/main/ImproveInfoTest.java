package com.selroren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvaren.map.bean.AddressBean;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.selroren.main.viewmodel.ImproveInfoViewModel;
import com.selroren.main.viewmodel.UpdatePwdViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J03: a station registered then completes its info and logs in with nothing left to fill; J04: a wrong code changes no password. */
@RunWith(RobolectricTestRunner.class)
public class ImproveInfoTest {
    private final String mobile = Server.newMobile();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, mobile, "secret123");
    }

    private ImproveInfoViewModel filledForm() {
        ImproveInfoViewModel vm = new ImproveInfoViewModel(null);
        vm.setInviteCode(StorageUtils.getUserTokenApi());
        vm.stationName.set("幸福驿站");
        vm.contactPerson.set("张三");
        vm.setContactNumber(mobile);
        vm.detailAddress.set("文三路100号");
        AddressBean address = new AddressBean(120.1, 30.2, "文三路", "文三路100号");
        address.setProvince("浙江省");
        address.setCity("杭州市");
        address.setDistrict("西湖区");
        vm.setAddress(address);
        return vm;
    }

    @Test
    public void registeredStationCompletesInfo() throws Exception {
        assertTrue(Server.await(LoginRegApiRepository.loginByUsername(mobile, "secret123")).getData().isNeedComplement());
        ImproveInfoViewModel vm = filledForm();
        vm.validateAndSubmit(null);
        Server.idleUntil(() -> vm.getSaveSuccess().getValue() != null);
        assertFalse(Server.await(LoginRegApiRepository.loginByUsername(mobile, "secret123")).getData().isNeedComplement());
    }

    @Test
    public void improveNeedsRegion() {
        ImproveInfoViewModel vm = filledForm();
        vm.setAddress(null);
        vm.validateAndSubmit(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择所在地区", vm.getToastMessage().getValue());
    }

    @Test
    public void resetWithWrongCodeKeepsPassword() throws Exception {
        UpdatePwdViewModel reset = new UpdatePwdViewModel(null);
        reset.phone.set(mobile);
        reset.sendCode();
        Server.idleUntil(() -> reset.getCodeSent().getValue() != null);
        reset.verifyCode.set("0000".equals(server.lastCode(mobile)) ? "1111" : "0000");
        reset.password.set("newsecret1");
        reset.submit();
        Server.idleUntil(() -> reset.getToastMessage().getValue() != null && !"验证码已发送".equals(reset.getToastMessage().getValue()));
        assertTrue(reset.getUpdateSuccess().getValue() == null);
        assertTrue(Server.await(LoginRegApiRepository.loginByUsername(mobile, "secret123")).isSuccessfully());
    }
}
