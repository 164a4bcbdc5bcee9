package com.telbetix.watson.service;

import com.telbetix.watson.conf.WatsonConf;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.io.IOUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class WatsonLanguageTranslationService {
	private static final String WATSON_API_URL = "https://gateway.watsonplatform.net/language-translator/api/v2/translate" ;
	private WatsonConf watsonConf = null;
	
	public WatsonLanguageTranslationService(WatsonConf watsonConf) {
		this.watsonConf = watsonConf;
	}

	@SuppressWarnings("unchecked")
	public String translate(String strToTranslate, String langIdFrom, String langIdTo) {
		PostMethod post = null;
		try {
			HttpClient client = new HttpClient();
			// Sends the basic credentials on the first request instead of waiting for a 401
			// challenge.
			client.getParams().setAuthenticationPreemptive(true);
			Credentials defaultcreds = new UsernamePasswordCredentials(
					watsonConf.getLanguageTranslationCredentialsUser(),
					watsonConf.getLanguageTranslationCredentialsPassword());
			client.getState().setCredentials(AuthScope.ANY, defaultcreds);

			post = new PostMethod(System.getProperty("watson.api.url", WATSON_API_URL));

			// create the json request with the parameters
			JSONObject jsonObj = new JSONObject();

			JSONArray jsonArray = new JSONArray();
			jsonArray.add(strToTranslate);

			jsonObj.put("text", jsonArray);
			jsonObj.put("source", langIdFrom);
			jsonObj.put("target", langIdTo);

			StringRequestEntity requestEntity = new StringRequestEntity(jsonObj.toJSONString(), "application/json",
					"UTF-8");
			post.setRequestEntity(requestEntity);

			// Stays null for any status other than 200 or a 404 fallback, so callers get null
			// rather than an exception.
			String responseBody = null;
			int statusCode = client.executeMethod(post);
			if (statusCode == 200) {
				responseBody = IOUtils.toString(post.getResponseBodyAsStream(), "UTF-8");
			}
			
			//From langid
			//it -> de
			//it -> en -> de
			//en -> de
			
			if (statusCode == 404 && !"en".equals(langIdFrom) && !"en".equals(langIdTo)) {
				// A 404 is taken to mean there is no direct model for this language pair, so the
				// text is routed through English. The first call has "en" as its target and the
				// second as its source, so neither can recurse again.
				String engFrom = translate(strToTranslate, langIdFrom, "en");
				responseBody = translate(engFrom, "en", langIdTo);
			}

			return responseBody;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (post != null) {
				post.releaseConnection();
			}
		}
	}
}
