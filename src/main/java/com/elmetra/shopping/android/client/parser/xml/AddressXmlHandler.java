/*
 * SAX handler that turns nested province, city and district elements into a tree of ProvinceModel,
 * CityModel and DistrictModel objects. A start tag creates the object and reads its name and id
 * attributes. A district joins the current city at once. A city joins its province, and a province
 * joins the result list, only when the end tag arrives. getProvinces then returns that list in
 * document order.
 */
package com.elmetra.shopping.android.client.parser.xml;

import com.elmetra.shopping.android.client.datalayer.entity.model.wheel.CityModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.wheel.DistrictModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.wheel.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets/XMLOutput.xml 的省、市、区：
 * &lt;province name id&gt;&lt;city name id&gt;&lt;district name id/&gt;&lt;/city&gt;&lt;/province&gt;
 */
public class AddressXmlHandler extends DefaultHandler {

    private final List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
    /**
     * These hold the province and city now being filled, and each new start tag replaces them.
     * Elements therefore have to nest as province, then city, then district.
     */
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (qName.equals("province")) {
            province = new ProvinceModel();
            province.setName(attributes.getValue("name"));
            province.setId(attributes.getValue("id"));
            province.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            city = new CityModel();
            city.setName(attributes.getValue("name"));
            city.setId(attributes.getValue("id"));
            city.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            // Precondition: a district tag must sit inside a city, since it is added straight to
            // the current city's list.
            city.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("id")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equals("city")) {
            // A province with two cities therefore ends up holding both, in the order they closed.
            province.getCityList().add(city);
        } else if (qName.equals("province")) {
            provinces.add(province);
        }
    }
}
