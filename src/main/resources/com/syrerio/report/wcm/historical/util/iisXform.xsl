<?xml version="1.0" encoding="UTF-8"?>
<!-- Report transform of the IIS web server reports: AVG, MIN and MAX of its rate and percent metrics. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="metrics" select="' iis-kb-sent-per-sec iis-kb-received-per-sec iis-request-per-sec iis-cache-hit-percent iis-asp-transaction-per-sec iis-asp-memory-allocated iis-asp-errors-per-sec '"/>
  <xsl:include href="statsXform.xsl"/>
</xsl:stylesheet>
