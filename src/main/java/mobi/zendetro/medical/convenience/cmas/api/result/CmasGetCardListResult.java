/*
 * Returns a user's medical cards together with the settings a client needs to draw the card
 * management page: an HTML note shown above the bind form, a card count limit, a no-card flag and
 * card type configurations. Each field is filled independently through its setter, and array
 * fields are stored by reference.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCardConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

public class CmasGetCardListResult implements Serializable {
    private static final long serialVersionUID = 6672415047122268792L;
    
    @AutoJavadoc(desc = "显示在添加绑定诊疗卡页面上方，内容是HTML的（当模块为Card-Management时返回这个值）", name = "绑定诊疗卡提示")
    private String bindCardNote;
    
    @AutoJavadoc(desc = "当卡数目超过限制数，需要隐藏添加卡按钮（当模块为Card-Management时返回这个值）", name = "绑定诊疗卡数目限制")
    private int cardCountLimit;

    @AutoJavadoc(desc = "在医院的模块扩展配置中读取", name = "是否支持无卡")
    private boolean supportNoCard;
    
    @AutoJavadoc(desc = "在医院的模块扩展配置中读取", name = "诊疗卡类型配置")
    private CmasCardConfig[] cardConfigs;
    
    @AutoJavadoc(desc = "", name = "诊疗卡列表")
    private CmasMedicalCard[] cards;

    public CmasMedicalCard[] getCards() {
        return cards;
    }

    public void setCards(CmasMedicalCard[] cards) {
        this.cards = cards;
    }

    public String getBindCardNote() {
        return bindCardNote;
    }

    public void setBindCardNote(String bindCardNote) {
        this.bindCardNote = bindCardNote;
    }

    public int getCardCountLimit() {
        return cardCountLimit;
    }

    public void setCardCountLimit(int cardCountLimit) {
        this.cardCountLimit = cardCountLimit;
    }

    public boolean isSupportNoCard() {
        return supportNoCard;
    }

    public void setSupportNoCard(boolean supportNoCard) {
        this.supportNoCard = supportNoCard;
    }

    public CmasCardConfig[] getCardConfigs() {
        return cardConfigs;
    }

    public void setCardConfigs(CmasCardConfig[] cardConfigs) {
        this.cardConfigs = cardConfigs;
    }
}
