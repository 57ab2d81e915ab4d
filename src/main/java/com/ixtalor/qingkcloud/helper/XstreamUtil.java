/*
 * Extends XStream to turn XML from a stream into an object of a given class, and records every
 * member name the mapper is asked about. XML2Bean builds a fresh instance for each call and lets
 * it create only classes in the target's type hierarchy or its package tree. It also skips unknown
 * elements and applies the class's annotations before parsing. The mapper wrapper reports members
 * declared on Object, and any member named "fileName", as excluded.
 */
package com.ixtalor.qingkcloud.helper;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamDriver;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析工具类
 */
public class XstreamUtil extends XStream {

	/**
	 * 保存节点名称
	 */
	List<String> nodesList = new ArrayList<String>();


	public XstreamUtil(ReflectionProvider reflectionProvider){
		super(reflectionProvider,null,new XppDriver());
	}

	public XstreamUtil(HierarchicalStreamDriver driver){
		super(null,null,driver);
	}

	/**
	 * 将Xml转换成Bean
	 *
	 * @param is xml输入流
	 * @param clazz 目标类型
	 * @return 解析得到的对象
	 * @throws IOException
	 */
	public static <T> T XML2Bean(InputStream is, Class<T> clazz) throws IOException {
		// A new instance per call keeps nodesList and the allowed-type settings from carrying over
		// between parses.
		XstreamUtil xstreamUtil = new XstreamUtil(new DomDriver());
		// 限定可解析的类型：基础类型、集合及目标类型所在包
		XStream.setupDefaultSecurity(xstreamUtil);
		xstreamUtil.allowTypeHierarchy(clazz);
		String className = clazz.getName();
		int lastDot = className.lastIndexOf('.');
		if (lastDot > 0) {
			// E.g. com.a.b.Bean allows com.a.b.**, meaning every class in that package and its
			// subpackages; a class with no package gets only its own hierarchy.
			xstreamUtil.allowTypesByWildcard(new String[]{className.substring(0, lastDot) + ".**"});
		}
		// 忽略未知的元素
		xstreamUtil.ignoreUnknownElements();
		xstreamUtil.processAnnotations(clazz);
		// The cast is unchecked, so a root element mapped to another allowed type fails only where
		// the caller assigns the result.
		return (T) xstreamUtil.fromXML(is);
	}

	@Override
	protected MapperWrapper wrapMapper(MapperWrapper next) {
		return new MapperWrapper(next) {
			@Override
			public boolean shouldSerializeMember(Class definedIn, String fieldName) {
				// Every name asked about is recorded, filtered ones included, so the list can hold
				// duplicates.
				nodesList.add(fieldName);
				//过滤非必要节点
				if (definedIn == Object.class || fieldName.equals("fileName")) {
					return false;
				} else {
					return super.shouldSerializeMember(definedIn, fieldName);
				}
			}
		};
	}

	public List<String> getNodesList() {
		return nodesList;
	}

	public void setNodesList(List<String> nodesList) {
		this.nodesList = nodesList;
	}
}
